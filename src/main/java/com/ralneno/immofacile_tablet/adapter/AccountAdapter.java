package com.ralneno.immofacile_tablet.adapter;

import android.accounts.Account;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ralneno.immofacile_tablet.app.AccountHelper;
import com.ralneno.immofacile_tablet.view.AccountView;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Supplies device accounts to an auto-complete field, showing only those whose name contains the
 * typed text. The full list is loaded once in the constructor; filtering scans it and, on publish,
 * replaces the visible list. getItem, getCount and getView read only the visible list, which
 * starts empty, so nothing shows until a filter has matched.
 */
public class AccountAdapter extends ArrayAdapter<Account> implements Filterable {

    /**
     * Full source list, filled once in the constructor; filtering reads it but never changes it.
     */
    private ArrayList<Account> baseAccounts = new ArrayList<>();
    private ArrayList<Account> accounts = new ArrayList<>();

    public AccountAdapter(Context context) {
        super(context, 0);
        baseAccounts.addAll(new AccountHelper().getAccounts());

    }

    @Override
    public Account getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence filterString)
            {
                FilterResults filterResults = new FilterResults();
                // Null text leaves a count of zero, which publishResults treats as no match.
                if(filterString != null) {
                    ArrayList<Account> tempList=autoComplete(filterString.toString());
                    filterResults.values = tempList;
                    filterResults.count = tempList.size();
                }

                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence filterString, FilterResults results)
            {
                // With no match, the visible list keeps its previous contents, but the view is
                // told the data is invalid.
                if(results != null && results.count >0)
                {
                    accounts = (ArrayList<Account>) results.values;
                    notifyDataSetChanged();
                }
                else
                {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        AccountView accountView;
        // A recycled row is reused and only given the new account.
        if(convertView != null) {
            accountView = (AccountView) convertView;
        }else{
            accountView = new AccountView(parent.getContext());
        }
        accountView.setAccount(getItem(position));
        return accountView;

    }


    //Custom function for Auto Complete - accepts current char sequence as argument
    private ArrayList<Account> autoComplete(String filterString)
    {
        ArrayList<Account> tempList = new ArrayList<>();
        for(Account account: baseAccounts)
        {
            // Pattern.quote makes the typed text literal and the match is case-sensitive, so "ann"
            // matches "joanne" but not "Anne", and "a.b" does not match "axb".
            if(account.name.matches(".*"+Pattern.quote(filterString)+".*")){
                tempList.add(account);
            }
        }
        return tempList;
    }
}
