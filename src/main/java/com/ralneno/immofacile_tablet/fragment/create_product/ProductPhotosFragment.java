/*
 * Keeps an ordered list of product photo Uris in a RecyclerView that can be reordered by dragging.
 * Photos come from the gallery or the camera through activity results. ImageStack decodes each one
 * to a bitmap (with setMaxPixel(3000000)). Each bitmap is then re-encoded as a JPEG in the product
 * image folder on an IO thread and added to the adapter on the main thread. Each adapter change
 * pushes the full list to the Listener and shows or hides the empty message. The list starts from
 * the fragment arguments and later comes from saved state, with tempUri saved through Icepick.
 */
package com.ralneno.immofacile_tablet.fragment.create_product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.adapter.FormPhotoAdapter;
import com.ralneno.immofacile_tablet.app.Global;
import com.ralneno.immofacile_tablet.fragment.BaseFragment;
import com.ralneno.immofacile_tablet.util.Error;
import com.ralneno.immofacile_tablet.util.PictureUtil;
import com.ralneno.immofacile_tablet.util.SimpleDataObserver;
import com.ralneno.immofacile_tablet.util.UriToFile;
import com.ralneno.immofacile_tablet.util.images.BitmapProcessor;
import com.ralneno.immofacile_tablet.util.images.ImageStack;
import com.crashlytics.android.Crashlytics;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import icepick.Icepick;
import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class ProductPhotosFragment extends BaseFragment {

	@BindView(R.id.empty) TextView msg_no_photo;
	@BindView(R.id.recycler) RecyclerView recycler;
	@BindView(R.id.floating_menu) FloatingActionsMenu floatingActionsMenu;

	private ImageStack<Bitmap> imageStack;
	private FormPhotoAdapter adapter;
	private static final String ARG_LIST = "uris";
	@State Uri tempUri;
	private static final int REQUEST_PERM_STORAGE = 2;
	private static final int REQUEST_PERM_CAMERA = 3;
	private static final int TAKE_PICTURE_REQUEST = 4;
	private static final int CHOOSE_PICTURE_REQUEST = 5;
	private Listener listener;

	public ProductPhotosFragment() {}

	public static ProductPhotosFragment newInstance() {
		return new ProductPhotosFragment();
	}

	/**
	 * The Uris go into the arguments under ARG_LIST; onCreate reads them only when there is no
	 * saved state.
	 */
	public static ProductPhotosFragment newInstanceFromUri(ArrayList<Uri> uris) {
		ProductPhotosFragment productPhotosFragment = new ProductPhotosFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList(ARG_LIST, uris);
		productPhotosFragment.setArguments(args);
		return productPhotosFragment;
	}

	/**
	 * Each string is turned into a Uri with Uri.parse and the result is passed on to
	 * newInstanceFromUri, so both factories store the list the same way.
	 */
	public static ProductPhotosFragment newInstanceFromString(ArrayList<String> list) {
		ArrayList<Uri> uris = new ArrayList<>(list.size());
		for(String s:list)
			uris.add(Uri.parse(s));
		return newInstanceFromUri(uris);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new  FormPhotoAdapter();
		imageStack = new ImageStack<>(new BitmapProcessor(getContext()));
		imageStack.setMaxPixel(3000000);

		// On first creation the list comes from the arguments, if any. After recreation it comes
		// from saved state, which carries the user's adds, removals and reordering.
		if(savedInstanceState == null) {
			if(getArguments() != null && getArguments().containsKey(ARG_LIST))
				adapter.setAll(getArguments().getParcelableArrayList(ARG_LIST));
		} else {
			Icepick.restoreInstanceState(this, savedInstanceState);
			adapter.setAll(savedInstanceState.getParcelableArrayList(ARG_LIST));
		}

		// The first observer sends the list to the Listener. The second reads msg_no_photo, which
		// is bound only in onCreateView, so adapter changes must happen once the view exists.
		adapter.registerAdapterDataObserver(new SimpleDataObserver(this::notifyUpdated));
		adapter.registerAdapterDataObserver(new SimpleDataObserver(() -> msg_no_photo.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE)));

		// onBitmapReady drains every decoded bitmap waiting in the stack. A failed decode logs,
		// reports and shows a toast for that Uri only.
		imageStack.setListener(new ImageStack.Listener() {
			@Override
			public void onBitmapReady(ImageStack stack) {
				checkPendingImage();
			}

			@Override
			public void onBitmapFailed(Uri uri) {
				Crashlytics.log(Log.ERROR, "picture", "Unable to decode picture " + uri);
				Error.report(new IOException("Unable to decode"));
				Toast.makeText(getContext(), R.string.unable_to_decode_file, Toast.LENGTH_LONG).show();
			}
		});

		// Delete events from the adapter remove the item, which fires both observers. The
		// subscription is disposed at DESTROY.
		disposeOn(DESTROY, adapter.onDelete().subscribe(adapter::remove));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_photos, container, false);
		butterBind(view);
		recycler.setAdapter(adapter);
		recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		// Long press drags photos up and down to reorder them; swiping is disabled
		ItemTouchHelper.SimpleCallback itemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				int from = viewHolder.getAdapterPosition();
				// The reorder is done entirely by adapter.move. Returning false means
				// ItemTouchHelper does not call onMoved.
				int to = target.getAdapterPosition();
				adapter.move(from, to);
				return false;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

			}

			@Override
			public boolean isLongPressDragEnabled() {
				return true;
			}

			@Override
			public boolean isItemViewSwipeEnabled() {
				return false;
			}
		};

		new ItemTouchHelper(itemTouchCallback).attachToRecyclerView(recycler);

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);

		// Stored under the same ARG_LIST key that onCreate reads back from savedInstanceState.
		outState.putParcelableArrayList(ARG_LIST, adapter.getList());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops notifyUpdated from reaching the host once the fragment is destroyed.
		listener = null;
	}

	public void addPicture(Uri uri) {
		// The Uri is turned into a file path through UriToFile and wrapped again as a Uri before
		// it is queued. The decoded result arrives later through the ImageStack listener.
		imageStack.add(Uri.parse(UriToFile.getPath(getContext(), uri)));
	}

	private void checkPendingImage() {
		// Each ready bitmap is popped on the main thread and gets its own Observable. Writes
		// therefore run in parallel on the IO scheduler and can reach adapter.add in any order.
		while(imageStack.bitmapAvailableCount() > 0) {
			Observable.just(imageStack.pop())
					.subscribeOn(Schedulers.io())
					.map(holder -> {
						// The file name comes from the source Uri's hashCode, so the same source
						// Uri always maps to the same file name and overwrites it.
						File f = new File(Global.getProductImageFolder(), holder.uri.hashCode() + ".jpg");
						try(BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(f))) {
							holder.image.compress(Bitmap.CompressFormat.JPEG, 90, out);
						} catch(IOException e) {
							Crashlytics.log(Log.ERROR, "picture", "Unable to decode picture " + holder.uri);
							Error.report(e);
							e.printStackTrace();
							// Rethrowing sends the failure to the subscribe error handler, which
							// shows the encode toast. adapter::add receives a Uri only when the
							// write succeeds.
							throw e;
						}
						return Uri.fromFile(f);
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(adapter::add, e -> Toast.makeText(getContext(), R.string.unable_to_encode_file, Toast.LENGTH_LONG).show());
		}
	}

	/**
	 * Once storage permission is granted for REQUEST_PERM_STORAGE, EasyPermissions calls this
	 * method again.
	 */
	@AfterPermissionGranted(REQUEST_PERM_STORAGE)
	@OnClick(R.id.add_picture)
	public void onAddPicture() {
		floatingActionsMenu.collapseImmediately();
		PictureUtil.getPicture(this, CHOOSE_PICTURE_REQUEST, REQUEST_PERM_STORAGE);
	}

	@AfterPermissionGranted(REQUEST_PERM_CAMERA)
	@OnClick(R.id.add_camera)
	public void onTakePicture() {
		floatingActionsMenu.collapseImmediately();
		try {
			// A null suffix gives File.createTempFile its default ".tmp" ending. The Uri is stored
			// before the camera starts so the result handler can find the file.
			tempUri = Uri.fromFile(File.createTempFile("immo_pic_", null, getContext().getExternalCacheDir()));
			PictureUtil.takePicture(this, TAKE_PICTURE_REQUEST, REQUEST_PERM_CAMERA, tempUri);
		} catch(IOException e) {
			Error.report(e);
			Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A camera result clears tempUri whether it succeeded or not, so an old path is never
		// reused. A gallery result takes its Uri from the returned intent. Other request codes are
		// ignored.
		switch(requestCode) {
			case TAKE_PICTURE_REQUEST:
				if(resultCode == Activity.RESULT_OK)
					addPicture(tempUri);
				tempUri = null;
				break;
			case CHOOSE_PICTURE_REQUEST:
				if(resultCode == Activity.RESULT_OK)
					addPicture(data.getData());
				break;
		}
	}

	/**
	 * Receives the full ordered photo list after every adapter change.
	 */
	public static interface Listener {
		void onPiecesUpdated(ArrayList<Uri> pictures);
	}

	public Listener getListener() {
		return listener;
	}

	protected void notifyUpdated() {
		if(listener != null)
			listener.onPiecesUpdated(adapter.getList());
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
