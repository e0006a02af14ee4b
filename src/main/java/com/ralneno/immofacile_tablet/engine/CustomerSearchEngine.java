/*
 * Customer version of BaseSearchEngine. Because haveOnlineData always returns false, search always
 * ends in the local database search with the given criteria unchanged. The id search and entity
 * download are implemented, but search never reaches them.
 */
package com.ralneno.immofacile_tablet.engine;

import com.ralneno.immofacile_tablet.database.customer.CustomerDBHelper;
import com.ralneno.immofacile_tablet.database.customer.entity.Customer;
import com.ralneno.immofacile_tablet.request.RetrofitAPI;
import com.google.common.collect.Lists;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;

public class CustomerSearchEngine extends BaseSearchEngine<Customer, CustomerSearchCriteria> {

	private CustomerDBHelper dbHelper = CustomerDBHelper.getInstance();

	private String owner;

	public CustomerSearchEngine(String owner) {
		this.owner = owner;
	}

	@Override
	public Single<List<Long>> remoteSearchIds(CustomerSearchCriteria criteria) {
		// No remote id search; it always yields an empty list.
		return Single.just(Lists.newArrayList());
	}

	@Override
	public Single<List<Customer>> localSearch(CustomerSearchCriteria criteria) {
		return dbHelper.rx().search(criteria);
	}

	@Override
	public List<Long> localAvailable() {
		return this.dbHelper.getAvailableCustomers();
	}

	@Override
	public Single<List<Customer>> getLocalEntity(List<Long> local) {
		// The database read happens in map, so it runs at subscription on the scheduler chosen by
		// subscribeOn.
		return Single.just(local)
				.map(dbHelper::getCustomers);
	}

	@Override
	public Single<List<Customer>> getRemoteEntity(List<Long> remote) {
		// The response body is returned without any status check here.
		return RetrofitAPI.get().withOwner(this.owner).shouldBeNotified(false)
				.getCustomerApi()
				.getCustomers(remote)
				.map(Response::body);
	}

	@Override
	public boolean haveOnlineData(CustomerSearchCriteria criteria) {
		return false;
	}

	@Override
	public CustomerSearchCriteria removeOnlineData(CustomerSearchCriteria criteria) {
		// Returns the same instance, since no criteria part is treated as online.
		return criteria;
	}
}
