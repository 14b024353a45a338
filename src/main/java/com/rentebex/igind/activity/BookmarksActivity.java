/*
 * Shows the user's saved bookmarks as a two-column grid read from SQLiteBookmarksAdapter, opening
 * a detail screen on tap and offering deletion on long press. setBookmarksItemsProperty opens the
 * database, fetches the cursor and computes tile size and currency code, and getStatements then
 * wraps that cursor in a BookmarksItemAdapter, so the two run in that order. The shared cursor and
 * adapter fields are closed in onStop and onDestroy and rebuilt on resume or after returning from
 * the detail screen. An empty result shows a dialog whose button finishes the activity.
 */
package com.rentebex.igind.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.analytics.tracking.android.EasyTracker;
import com.rentebex.igind.R;
import com.rentebex.igind.adapter.BookmarksItemAdapter;
import com.rentebex.igind.adapter.SQLiteBookmarksAdapter;
import com.rentebex.igind.util.Helper;
import com.rentebex.igind.util.PreferenceUtil;
import com.rentebex.igind.view.GindEditText;
import com.rentebex.igind.view.GindTextView;

public class BookmarksActivity extends BaseActivity {

    //  alertdialog
    private AlertDialog alertDialog;
    /**
     * Confirmation dialog for deleting a bookmark. It is rebuilt on every long press and dismissed
     * by onClickOkImage or onClickNoImage.
     */
    private AlertDialog delete;

    // GridView
    private GridView statementGridView;
    private BookmarksItemAdapter statementItemsAdapter;
    // int for BookmarksItemAdapter size
    private int width;
    private int height;
    /**
     * Code passed to BookmarksItemAdapter, set from the default_currency preference to 1 through
     * 4. It stays at its previous value (0 on first use) if the stored name matches none of the
     * four cases.
     */
    private int currencyCode;
    //request code
    private static int REQUEST_CODE = 1;
    /**
     * Search state taken from the launching intent and passed on to Settings in settingsOnClick.
     */
    private int searchValue;
    private String searchText;
    /**
     * Cursor over all bookmarks. It is replaced on each reload and on delete, and closed in onStop
     * and onDestroy.
     */
    private Cursor cursor;
    private SQLiteBookmarksAdapter sqLiteBookmarksAdapter;
    /**
     * Row id of the long-pressed bookmark, held until onClickOkImage deletes it.
     */
    private long deletedItem;
    /**
     * When false, the next onResume skips its reload. It is cleared by onCreate and
     * onActivityResult and set back to true by onResume, so only one resume is skipped.
     */
    private boolean onResumeABoolean = true;


    // When the activity is first created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the view

        setContentView(R.layout.show_statement);

        ((GindTextView) findViewById(R.id.acbatext)).setText(R.string.bookmarks);

        // Must run before getStatements, because it assigns the cursor, the tile size and the grid
        // view that getStatements and the listeners below use.
        setBookmarksItemsProperty();

        getStatements(0, false);
        // onCreate has just loaded, so the first onResume skips its reload.
        onResumeABoolean = false;
        //GridView listening for clicking

        statementGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Reads the tapped row by its database id and copies four of its columns into extras.
            // It closes both the cursor and the connection, then starts the detail screen for a
            // result, with bookmarksTag set to 1 here.
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                // The connection is opened only for this one lookup and closed again before the
                // next activity starts.
                sqLiteBookmarksAdapter.openToRead();
                Cursor cursor1 = sqLiteBookmarksAdapter.fetchTodo(id);
                Intent intent = new Intent(getApplicationContext(), StatementDetailsActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("bookmarksTag", 1);
                intent.putExtra("itemNumber", cursor1.getString(cursor1.getColumnIndex("itemNumber_bookmarks")));
                intent.putExtra("title", cursor1.getString(cursor1.getColumnIndex("title_bookmarks")));
                intent.putExtra("itemId", cursor1.getString(cursor1.getColumnIndex("itemId_bookmarks")));
                intent.putExtra("services", cursor1.getString(cursor1.getColumnIndex("services_bookmarks")));
                sqLiteBookmarksAdapter.close();
                cursor1.close();
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        statementGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept for onClickOkImage, which runs later when the delete dialog is confirmed.
                deletedItem = id;
                deleteStatementDialog();
                // Returning true consumes the long press, so the ordinary item click does not also
                // open the detail screen.
                return true;
            }
        });
    }

    // on activity result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for this request reloads the grid. The result extra (default 0) is the
        // position to animate and scroll to: for example, 5 makes the new adapter animate from
        // item 5, and setSelection scrolls there.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // onResume runs after this callback, so clearing the flag stops it reloading a
                // second time.
                onResumeABoolean = false;
                int positionForAnimation = data.getIntExtra("result", 0);
                // Clears the old child views before the grid gets a fresh adapter over a newly
                // fetched cursor.
                statementGridView.removeAllViewsInLayout();
                setBookmarksItemsProperty();
                getStatements(positionForAnimation, true);
                statementGridView.setSelection(positionForAnimation);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports this screen to Google Analytics each time it becomes visible.
        EasyTracker.getTracker().sendView("Items Feed");


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onResumeABoolean) {
            statementGridView.removeAllViewsInLayout();
            setBookmarksItemsProperty();
            getStatements(0, false);
        }
        onResumeABoolean = true;
    }

    /**
     * Builds the grid adapter from the current cursor and tile metrics, passing the animation
     * position and marker through unchanged. On an empty cursor it shows the no-bookmarks dialog
     * and leaves any previous adapter in place.
     */
    private void getStatements(int positionForAnimation, boolean markerForAnimation) {
        if (cursor.getCount() == 0) {
            noStatementDialog();
        } else {
            statementItemsAdapter = new BookmarksItemAdapter(
                    cursor,
                    width,
                    height,
                    currencyCode, positionForAnimation, markerForAnimation, getApplicationContext()
            );
            statementGridView.setAdapter(statementItemsAdapter);
        }

    }

    @Override
    protected void onDestroy() {
        // Both the cursor and the database connection are released here and in onStop. The reload
        // through setBookmarksItemsProperty opens new ones.
        cursor.close();
        sqLiteBookmarksAdapter.close();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        cursor.close();
        sqLiteBookmarksAdapter.close();
        super.onStop();
    }

    /**
     * Opens a new bookmarks adapter and cursor on each call, then derives the currency code and
     * tile size. Tiles split the screen width, less 15dp, into two columns with a 288 by 200
     * aspect. With a 720-pixel screen and 15dp converting to 30 pixels, width is (720 - 30) / 2 =
     * 345, and height is 345 * 200 / 288 = 239 after integer division.
     */
    private void setBookmarksItemsProperty() {
        sqLiteBookmarksAdapter = new SQLiteBookmarksAdapter(this);
        sqLiteBookmarksAdapter.openToRead();
        cursor = sqLiteBookmarksAdapter.fetchAllTodo();
        // The stored currency name defaults to the first of the four names tested below, which map
        // in that order to codes 1, 3, 2 and 4.
        String currency = PreferenceUtil.readPreference(this, "default_currency", "Դրամ");
        if (currency.equals("Դրամ")) {
            currencyCode = 1;
        } else if (currency.equals("Ռուբլի")) {
            currencyCode = 3;
        } else if (currency.equals("Դոլար")) {
            currencyCode = 2;
        } else if (currency.equals("Եվրո")) {
            currencyCode = 4;
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int widthDisplay = displaymetrics.widthPixels;
        width = (widthDisplay - Helper.convertDipToPixels(15, this)) / 2;
        height = width * 200 / 288;

        Intent getIntent = getIntent();
        // The search extras default to 0 and null when the activity is started without them. The
        // text is put in the search field only when it is present.
        searchValue = getIntent.getIntExtra("searchValue", 0);
        searchText = getIntent.getStringExtra("searchText");

        GindEditText textView = (GindEditText) findViewById(R.id.searchStatement);
        if (searchText != null) {
            textView.setText(searchText);
        }
        // Looked up here, so the grid listeners in onCreate depend on this method having run
        // first.
        statementGridView = (GridView) findViewById(R.id.statementGridViewId);
    }

    /**
     * Returns to an existing HomeActivity, clearing the activities above it in the task, and
     * finishes this one.
     */
    public void onIgindClick(View view) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Same as onIgindClick, but it also calls showContent on the left sliding menu before
     * finishing.
     */
    public void generalOnClick(View view) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        leftSlidingMenu.showContent(true);
        finish();
    }

    @Override
    public void settingsOnClick(View view) {
        // Forwards statements set to 1, along with the search extras received at launch, to
        // Settings, then finishes this screen.
        hidingKeyboard();
        Intent intent = new Intent(this, Settings.class);
        intent.putExtra("statements", 1);
        intent.putExtra("searchValue", searchValue);
        intent.putExtra("searchText", searchText);
        startActivity(intent);
        finish();
        leftSlidingMenu.showContent(true);
    }

    /**
     * Builds the generic alert_dialog layout only when alertDialog is null. If noStatementDialog
     * built the shared field first, this call shows that dialog instead.
     */
    public void alertDialog0() {
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setInverseBackgroundForced(true);
            LayoutInflater inflater = (LayoutInflater) this
                    .getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.alert_dialog, null);
            builder.setView(dialoglayout);
            alertDialog = builder.create();
            alertDialog.setCancelable(true);
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Shows the dialog telling that there are no bookmarks
     */
    private void noStatementDialog() {
        // Reuses the shared alertDialog when it is set, so a caller that needs this layout must
        // clear the field first, as onClickOkImage does.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setInverseBackgroundForced(true);
            LayoutInflater inflater = (LayoutInflater) this
                    .getLayoutInflater();
            View dialoglayout = inflater.inflate(R.layout.no_statement_dialog, null);
            builder.setView(dialoglayout);
            alertDialog = builder.create();
            alertDialog.setCancelable(true);
            // The button dismisses the dialog and finishes the activity instead of leaving an
            // empty grid on screen.
            dialoglayout.findViewById(R.id.noStatementButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    onStart = false;
                    finish();
                }
            });
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Does nothing when the shared dialog was never built or is already hidden.
     */
    private void dialogDismiss() {
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }


    /**
     * Closes any open shared dialog before finishing.
     */
    public void onCloseImagesOnClick(View view) {
        dialogDismiss();
        onStart = false;
        finish();
    }

    /**
     * Builds a new dialog on every call and stores it in delete, replacing the previous reference.
     */
    private void deleteStatementDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setInverseBackgroundForced(true);
        LayoutInflater inflater = (LayoutInflater) this
                .getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.del_img_de, null);
        ((GindTextView) dialoglayout.findViewById(R.id.del_ex_dialog_text)).setText(R.string.delete_statement);
        builder.setView(dialoglayout);
        delete = builder.create();
        delete.setCancelable(true);
        delete.setCanceledOnTouchOutside(true);
        delete.show();
    }
    /**
     * Deletes the row saved by the last long press, then swaps in a fresh cursor and an adapter
     * with no animation. The old cursor is closed before the refetch. If the table is now empty,
     * the shared dialog is cleared so that the no-bookmarks layout is built instead of a cached
     * one.
     */
    public void onClickOkImage(View view) {
        sqLiteBookmarksAdapter.openToRead();
        sqLiteBookmarksAdapter.deleteTodo(deletedItem);
        cursor.close();
        cursor = sqLiteBookmarksAdapter.fetchAllTodo();
        statementItemsAdapter = new BookmarksItemAdapter(
                cursor,
                width,
                height,
                currencyCode, 0, false, BookmarksActivity.this
        );
        statementGridView.setAdapter(statementItemsAdapter);
        if (cursor.getCount() == 0) {
            alertDialog = null;
            noStatementDialog();
        }
        sqLiteBookmarksAdapter.close();
        delete.dismiss();
    }
    /**
     * Dismisses the delete dialog without touching the database.
     */
    public void onClickNoImage(View view) {
        delete.dismiss();
    }
}
