/*
 * Lists saved drafts from SQLiteDatabaseAdapter and reopens one in an editor chosen by its
 * category, or deletes it after a long press. setupView fills the list and switches between the
 * list and an empty-state header based on the row count. A tap loads the row on a background
 * thread, rewrites the static CategoryResourceUrils.categoryMap for that category and starts the
 * editor, unless the progress dialog was cancelled in the meantime. The map is saved in
 * onSaveInstanceState and restored in onCreate.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.DraftListAdapter;
import com.rentebex.igind.adapter.SQLiteDatabaseAdapter;
import com.rentebex.igind.adapter.SQLiteDatabaseDecorationAdapter;
import com.rentebex.igind.util.CategoryResourceUrils;
import com.rentebex.igind.view.GindTextView;

import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class DraftActivity extends BaseActivity {
	private ListView listView;
	private DraftListAdapter listAdapter;
	private SQLiteDatabaseAdapter sqLiteDatabaseAdapter;
	private ProgressDialog progressDialog;
	/**
	 * Written by the progress dialog's cancel listener and read by the loader thread, hence
	 * volatile. It is reset to false on each tap.
	 */
	private volatile boolean openCancelled;
	/**
	 * Cursor currently behind listAdapter, kept so it can be closed when a delete swaps in a new
	 * one.
	 */
	private Cursor draftsCursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drafts);
		setupRightSlidingMenu(R.layout.statement_page,null, null);

		// After recreation the static map is restored from the saved state; a fresh start leaves
		// its contents untouched.
		if (savedInstanceState != null) {
			CategoryResourceUrils.categoryMap = (HashMap) savedInstanceState.getSerializable("HashMap");
		}

		((GindTextView) findViewById(R.id.acbatext)).setText(R.string.draft);
		listView = (ListView) findViewById(R.id.draftslist);
		setupView();
	}

	/**
	 * Does nothing when the dialog was never built or is already hidden.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/************************
	 * Shows the progress Dialogue
	 *************************/
	public void showProgressDialog() {
		// The dialog is created once and then reused, but the cancel listener is set again on
		// every call.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this, 0);
			progressDialog.setMessage(getText(R.string.progress_dialog_message));
			progressDialog.setCancelable(true);
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				// Stops the loader thread from starting the editor once it finishes reading the
				// row.
				openCancelled = true;
				dismissProgressDialog();
				HttpClient httpclient = new DefaultHttpClient();
				if (httpclient.getConnectionManager() != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getTracker().sendView("Drafts");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The static category map is saved so that onCreate can restore it.
		outState.putSerializable("HashMap", CategoryResourceUrils.categoryMap);
	}

	/**
	 * Reads all drafts, attaches the header and adapter, and picks the visible state. With rows,
	 * the list shows and the empty-state layout is gone; with none, the list is hidden and the
	 * empty text is shown. An exception while reading is printed, and the click listeners are
	 * still set.
	 */
	private void setupView() {
		sqLiteDatabaseAdapter = new SQLiteDatabaseAdapter(DraftActivity.this);
		sqLiteDatabaseAdapter.openToRead();
		try {
			Cursor cursor = sqLiteDatabaseAdapter.fetchAllTodos();
			listAdapter = new DraftListAdapter(DraftActivity.this, cursor);
			// Kept for alertDialogDelete, which closes it once a new cursor replaces it.
			draftsCursor = cursor;
			listView.setClickable(true);

			View headerView = getLayoutInflater().inflate(R.layout.drafts_list_head, null);
			assert headerView != null;
			GindTextView headTextView = (GindTextView) headerView.findViewById(R.id.nosetsDrafts);
			GindTextView headGindTextView = (GindTextView) findViewById(R.id.nosetsDraft);

			LinearLayout noDraftsHead = (LinearLayout) findViewById(R.id.draftsHeadGone);
			if (sqLiteDatabaseAdapter.fetchPlacesCount() != 0) {
				headTextView.setText(R.string.nosetsdrafts);
				noDraftsHead.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				listView.setVisibility(View.GONE);
				headGindTextView.setText(R.string.setsdrafts);
				noDraftsHead.setVisibility(View.VISIBLE);
			}
			// Added as not selectable, so taps on the header do not reach the item listeners.
			listView.addHeaderView(headerView, null, false);
			listView.setAdapter(listAdapter);
			// The connection is closed while the cursor stays with the adapter; later handlers
			// reopen the connection.
			sqLiteDatabaseAdapter.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, final View view, int i, final long id) {
				openCancelled = false;
				showProgressDialog();
				new Thread(new Runnable() {
					@Override
					public void run() {
						sqLiteDatabaseAdapter.openToRead();
						Cursor cursor = sqLiteDatabaseAdapter.fetchTodo(id);
						sqLiteDatabaseAdapter.close();
						Intent intent;
						// The first two category names get a ProductKey and their own editor. Any
						// other name leaves ProductKey cleared and goes to DeOtherActivity. Every
						// branch resets the same five keys to empty strings and passes the car
						// column as the sub category name.
						if ("Ավտոմեքենա".equals(cursor.getString(cursor.getColumnIndex("generalname")))) {
							CategoryResourceUrils.categoryMap.clear();
							CategoryResourceUrils.categoryMap.put("ProductKey", "Car");
							CategoryResourceUrils.categoryMap.put("Special", "");
							CategoryResourceUrils.categoryMap.put("BestPrice", "");
							CategoryResourceUrils.categoryMap.put("Color", "");
							CategoryResourceUrils.categoryMap.put("Border", "");
							CategoryResourceUrils.categoryMap.put("Shtap", "");
							intent = new Intent(view.getContext(), DeCarActivity.class);
							intent.putExtra("sub category name", cursor.getString(cursor.getColumnIndex("car")));
							intent.putExtra("category name", cursor.getString(cursor.getColumnIndex("generalname")));
						} else if ("Անշարժ գույք".equals(cursor.getString(cursor.getColumnIndex("generalname")))) {
							CategoryResourceUrils.categoryMap.clear();
							CategoryResourceUrils.categoryMap.put("ProductKey", "RealEstate");
							CategoryResourceUrils.categoryMap.put("Special", "");
							CategoryResourceUrils.categoryMap.put("BestPrice", "");
							CategoryResourceUrils.categoryMap.put("Color", "");
							CategoryResourceUrils.categoryMap.put("Border", "");
							CategoryResourceUrils.categoryMap.put("Shtap", "");
							intent = new Intent(view.getContext(), DeRealtyActivity.class);
							intent.putExtra("sub category name", cursor.getString(cursor.getColumnIndex("car")));
							intent.putExtra("category name", cursor.getString(cursor.getColumnIndex("generalname")));
						} else {
							CategoryResourceUrils.categoryMap.clear();
							CategoryResourceUrils.categoryMap.put("Special", "");
							CategoryResourceUrils.categoryMap.put("BestPrice", "");
							CategoryResourceUrils.categoryMap.put("Color", "");
							CategoryResourceUrils.categoryMap.put("Border", "");
							CategoryResourceUrils.categoryMap.put("Shtap", "");
							intent = new Intent(view.getContext(), DeOtherActivity.class);
							intent.putExtra("sub category name", cursor.getString(cursor.getColumnIndex("car")));
							intent.putExtra("category name", cursor.getString(cursor.getColumnIndex("generalname")));
						}
						// Extras common to every editor: the saved images column, the draft id,
						// and yes set to 1.
						intent.putExtra("images", cursor.getString(cursor.getColumnIndex("images")));
						intent.putExtra("id", id);
						intent.putExtra("yes", 1);
						// Skipped when the dialog was cancelled during the read. The cursor is
						// still closed and the dialog dismissed afterwards.
						if (!openCancelled) {
							startActivity(intent);
						}
						cursor.close();
						dismissProgressDialog();
					}
				}).start();
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, final View v, int i, long id) {
				// Returning true keeps the long press from also firing the item click.
				alertDialogDelete(id);
				return true;
			}
		});
	}

	/**
	 * After confirmation, deletes the draft id from the decoration table and then from the drafts
	 * table, and rebuilds the list.
	 */
	private void alertDialogDelete(final long idnumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(DraftActivity.this);
		builder.setInverseBackgroundForced(true);
		LayoutInflater inflater = (LayoutInflater) this.getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.draftdialog, null);
		GindTextView textView = (GindTextView) dialoglayout.findViewById(R.id.del_ex_dialog_text);
		textView.setText(R.string.delete_draft);
		builder.setView(dialoglayout);
		final AlertDialog dialog = builder.create();
		dialog.show();
		dialoglayout.findViewById(R.id.deleteok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SQLiteDatabaseDecorationAdapter sqLiteDatabaseDecorationAdapter = new
						SQLiteDatabaseDecorationAdapter(DraftActivity.this.getApplicationContext());
				sqLiteDatabaseDecorationAdapter.openToRead();
				// Decoration rows for this id are deleted first, through their own short-lived
				// adapter.
				sqLiteDatabaseDecorationAdapter.deleteTodo(idnumber);
				sqLiteDatabaseDecorationAdapter.close();
				sqLiteDatabaseAdapter.openToRead();
				sqLiteDatabaseAdapter.deleteTodo(idnumber);
				dialog.dismiss();
				Cursor cursor = sqLiteDatabaseAdapter.fetchAllTodos();
				// The new adapter is set before the old cursor is closed, so the list is never
				// left on a closed cursor.
				listAdapter = new DraftListAdapter(DraftActivity.this, cursor);
				listView.setAdapter(listAdapter);
				if (draftsCursor != null) {
					draftsCursor.close();
				}
				draftsCursor = cursor;
				// Once the last draft is gone, the empty-state view replaces the list. A non-empty
				// result leaves the current visibility as it is.
				if (sqLiteDatabaseAdapter.fetchPlacesCount() == 0) {
					findViewById(R.id.draftslist).setVisibility(View.GONE);
					((GindTextView) findViewById(R.id.nosetsDraft)).setText(R.string.setsdrafts);
					findViewById(R.id.draftsHeadGone).setVisibility(View.VISIBLE);
				}
				sqLiteDatabaseAdapter.close();
			}
		});
		dialoglayout.findViewById(R.id.deleteno).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!leftSlidingMenu.isMenuShowing()) {
				Intent intent = new Intent(this, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				handled = true;
			} else {
				handled = super.onKeyDown(keyCode, event);
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Returns to an existing HomeActivity, clearing the activities above it, and finishes this
	 * screen.
	 */
	public void onIgindClick(View view) {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	/**
	 * Same as onIgindClick, but it also calls showContent on the left sliding menu.
	 */
	public void generalOnClick(View view) {
		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		leftSlidingMenu.showContent(true);
		finish();
	}

}
