/*
 * Shows the saved drafts as list rows, one row for each row of a database cursor. For each
 * position, getView reads the draft, looks up a decoration row keyed by the draft's _id and fills
 * four things: a title, a summary line chosen from the stored category strings, a standing label
 * and a thumbnail. Each row's delete icon carries its position as a view tag. Tapping it opens a
 * confirmation dialog that deletes the draft from both tables, swaps in a new cursor and hides the
 * list once no drafts remain. getCount, getItemId, getView and the delete handler all share one
 * cursor field, and each moves it to a position before reading columns.
 */
package com.rentebex.igind.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentebex.igind.R;
import com.rentebex.igind.parser.CarCategoryParser;
import com.rentebex.igind.parser.OtherCategoryParser;
import com.rentebex.igind.parser.Realty;
import com.rentebex.igind.parser.RealtyCategoryParser;
import com.rentebex.igind.view.GindTextView;

public class DraftListAdapter extends BaseAdapter {

	/**
	 * Created once in the constructor from the Activity; getView uses it to inflate every row.
	 */
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Holds the most recent delete-confirmation dialog so both of its button handlers can dismiss
	 * it; each alertDialogDelete call replaces it.
	 */
	private AlertDialog dialog;
	/**
	 * The drafts query result that every method reads. It is repositioned on each access and
	 * replaced after a confirmed delete, and the replaced cursor is then closed.
	 */
	private Cursor cursor;
	/**
	 * The same object as context, kept with the Activity type so the delete handler can look up
	 * views in the screen's layout.
	 */
	private Activity activity;
	/**
	 * Assigned only when a delete is confirmed, and closed at the end of that handler.
	 */
	private SQLiteDatabaseAdapter dba;

	/**
	 * The Activity serves as the Context for inflating views, building dialogs and opening
	 * database adapters. The cursor must contain an _id column and every column that getView
	 * reads.
	 */
	public DraftListAdapter(Activity c, Cursor cur) {
		context = c;
		cursor = cur;
		this.inflater = LayoutInflater.from(context);
		activity = c;
	}

	@Override
	public int getCount() {
		// Reads the current cursor on each call, so after a delete swaps the cursor the count
		// comes from the new query.
		return cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		// Rows are identified through getItemId instead of an item object, so callers of getItem
		// receive null.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Moves the shared cursor as a side effect, which leaves it on this position until some
		// other call moves it.
		cursor.moveToPosition(position);
		return cursor
				.getLong(cursor.getColumnIndex("_id"));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cursor decorationCursor;
		SQLiteDatabaseDecorationAdapter decorationAdapter = null;
		// Fetches the decoration row keyed by this draft's _id. The finally block closes the
		// adapter even when opening or fetching throws, in which case the exception leaves
		// getView.
		try {
			decorationAdapter = new SQLiteDatabaseDecorationAdapter(context);
			decorationAdapter.openToRead();
			decorationCursor = decorationAdapter.fetchTodo(getItemId(position));
		} finally {
			if (decorationAdapter != null) {
				decorationAdapter.close();
			}
		}
		// Inflates a new row for every call and does not reuse convertView, so no listener, tag or
		// text carries over from an earlier row.
		View convertView2 = inflater.inflate(R.layout.draftsitem, null);
		assert convertView2 != null;
		final ImageView deleteDraft = (ImageView) convertView2
				.findViewById(R.id.deletedraft);
		final DraftsImageView draft = (DraftsImageView) convertView2
				.findViewById(R.id.draftimage);
		GindTextView categoryName = (GindTextView) convertView2
				.findViewById(R.id.draftcategoryname);
		GindTextView draftYear = (GindTextView) convertView2
				.findViewById(R.id.draftyear);
		GindTextView draftStanding = (GindTextView) convertView2
				.findViewById(R.id.draftstanding);
		// Every column read below assumes the shared cursor sits on this row, so it is positioned
		// explicitly before the first read.
		cursor.moveToPosition(position);
		// Index 0 is empty, then years from 2014 down to 1912, as in the form's year spinner
		String[] carYear = new String[104];
		carYear[0] = "";
		int iterator = 1;
		// A stored year index maps to 2015 minus the index. Index 1 gives "2014" and index 103
		// gives "1912". The array has 104 slots: the empty slot plus 103 years.
		for (int i = 2014; i >= 1912; i--) {
			carYear[iterator] = String.valueOf(i);
			iterator += 1;
		}

		// The "car" column holds the sub-category, which is shown as the row title. The branches
		// below compare it to fixed literals, so the stored text must match a literal exactly for
		// a summary to be set.
		categoryName.setText(cursor.getString(cursor
				.getColumnIndex("car")));

		// The summary line is chosen in two steps: "generalname" picks the top-level branch, and
		// "car" picks the parser list and the index column inside it. If neither matches,
		// draftYear keeps whatever text the layout gives it.
		if ("\u0531\u057e\u057f\u0578\u0574\u0565\u0584\u0565\u0576\u0561"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// These three sub-categories show the year, a fixed suffix and a name looked up by the
			// "maknish" index. For example, a stored year index of 5 gives carYear[5] = "2010",
			// followed by the suffix and the name. The stored year index must lie between 0 and
			// 103; index 0 gives an empty year.
			if ("\u0544\u0561\u0580\u0564\u0561\u057f\u0561\u0580"
					.equals(cursor.getString(cursor
							.getColumnIndex("car")))
					|| "\u0532\u0565\u057c\u0576\u0561\u057f\u0561\u0580"
							.equals(cursor.getString(cursor
									.getColumnIndex("car")))
					|| "\u0531\u057e\u057f\u0578\u0562\u0578\u0582\u057d"
							.equals(cursor.getString(cursor
									.getColumnIndex("car")))) {
				draftYear
						.setText(carYear[cursor.getInt(cursor
								.getColumnIndex("year"))]
								+ " \u0569., "
								+ CarCategoryParser
										.getCarNamesCategories1(context,
												cursor.getString(cursor
														.getColumnIndex("car")),
												cursor.getInt(cursor
														.getColumnIndex("maknish"))));
			} else if ("\u0531\u057e\u057f\u0578\u057a\u0561\u0570\u0565\u057d\u057f\u0561\u0574\u0561\u057d\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {

				// This sub-category shows only the type name looked up by the "type" index, with
				// no year.
				draftYear.setText(CarCategoryParser.getTypeCategories1(context,
						cursor.getString(cursor
								.getColumnIndex("car")),
						cursor.getInt(cursor
								.getColumnIndex("type"))));
			} else {

				// Any other sub-category in this branch shows the year, the suffix and a type
				// name, where both lookups use stored indexes into the year table and
				// CarCategoryParser's list.
				draftYear.setText(carYear[cursor.getInt(cursor
						.getColumnIndex("year"))]
						+ " \u0569., "
						+ CarCategoryParser.getTypeCategories1(context,
								cursor.getString(cursor
										.getColumnIndex("car")),
								cursor.getInt(cursor
										.getColumnIndex("type"))));
			}
		} else if ("\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// In this branch each sub-category takes a list from RealtyCategoryParser, indexes it
			// with one stored column and appends ", " and the address column. The checks are
			// separate ifs, but the literals differ, so at most one of them sets the text.
			if ("\u0532\u0576\u0561\u056f\u0561\u0580\u0561\u0576\u0576\u0565\u0580"
					.equals(cursor.getString(cursor
							.getColumnIndex("car")))) {
				// The "room" value is used directly as an array index, so it must be within the
				// bounds of the list returned by getRoomCount.
				Realty[] roomCount = RealtyCategoryParser.getRoomCount(context);
				draftYear.setText(roomCount[cursor.getInt(cursor
						.getColumnIndex("room"))].getName()
						+ ", "
						+ cursor.getString(cursor
								.getColumnIndex("address")));
			}
			if ("\u0531\u057c\u0561\u0576\u0571\u0576\u0561\u057f\u0576\u0565\u0580"
					.equals(cursor.getString(cursor
							.getColumnIndex("car")))) {
				// Uses the same pattern as the branch above, but indexes the floor list with the
				// "floor" column.
				Realty[] floorCount = RealtyCategoryParser
						.getFloorCount(context);
				draftYear.setText(floorCount[cursor.getInt(cursor
						.getColumnIndex("floor"))].getName()
						+ ", "
						+ cursor.getString(cursor
								.getColumnIndex("address")));
			}
			if ("\u053f\u0578\u0574\u0565\u0580\u0581\u056b\u0578\u0576 \u057f\u0561\u0580\u0561\u056e\u0584\u0576\u0565\u0580"
					.equals(cursor.getString(cursor
							.getColumnIndex("car")))) {
				// Indexes the parser's list with the "type" column, followed by the address.
				Realty[] komercionType = RealtyCategoryParser
						.getKomercionType(context);
				draftYear.setText(komercionType[cursor.getInt(cursor
						.getColumnIndex("type"))].getName()
						+ ", "
						+ cursor.getString(cursor
								.getColumnIndex("address")));
			}
			if ("\u0540\u0578\u0572\u0561\u057f\u0561\u0580\u0561\u056e\u0584\u0576\u0565\u0580"
					.equals(cursor.getString(cursor
							.getColumnIndex("car")))) {
				// Indexes the plot list with the "type" column, followed by the address.
				Realty[] plotType = RealtyCategoryParser.getPlotType(context);
				draftYear.setText(plotType[cursor.getInt(cursor
						.getColumnIndex("type"))].getName()
						+ ", "
						+ cursor.getString(cursor
								.getColumnIndex("address")));
			}
			if ("\u0531\u057e\u057f\u0578\u057f\u0576\u0561\u056f\u0576\u0565\u0580"
					.equals(cursor.getString(cursor
							.getColumnIndex("car")))) {
				// Indexes this list with the "type" column, followed by the address.
				Realty[] carsType = RealtyCategoryParser.getCarsType(context);
				draftYear.setText(carsType[cursor.getInt(cursor
						.getColumnIndex("type"))].getName()
						+ ", "
						+ cursor.getString(cursor
								.getColumnIndex("address")));
			}
		} else if ("\u0531\u0577\u056d\u0561\u057f\u0561\u0576\u0584"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// The whole top-level category shows the free text stored in the "pashton" column,
			// with no lookup.
			draftYear.setText(cursor.getString(cursor
					.getColumnIndex("pashton")));
		} else if ("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {

			// Shows the producer name, picked by the "maker" index, then a space and the free
			// model text from "modelother".
			if ("\u0532\u057b\u057b\u0561\u0575\u056b\u0576 \u0570\u0565\u057c\u0561\u056d\u0578\u057d"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] plotType = OtherCategoryParser
						.getPhoneProducer(context);
				draftYear.setText(plotType[cursor.getInt(cursor
						.getColumnIndex("maker"))]
						.getName()
						+ " "
						+ cursor.getString(cursor
								.getColumnIndex("modelother")));
			}
			// Shows only the name picked by the "type" index from the home phone list.
			if ("\u054f\u0561\u0576 \u0587 \u0563\u0580\u0561\u057d\u0565\u0576\u0575\u0561\u056f\u0576\u0565\u0580\u056b \u0570\u0561\u0574\u0561\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] plotType = OtherCategoryParser
						.getPhoneHomePhoneType(context);
				draftYear.setText(plotType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			}
			// Shows only the name picked by the "type" index from the accessories list.
			if ("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] plotType = OtherCategoryParser
						.getPhoneAccessoriesType(context);
				draftYear.setText(plotType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			}

		} else if ("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// In this branch each sub-category maps to its own OtherCategoryParser list, indexed
			// by "type". The last sub-category shows free text instead.
			if ("\u054f\u057a\u0578\u0572, \u057a\u0561\u057f\u0573\u0565\u0576\u0578\u0572 \u057d\u0561\u0580\u0584\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] computersType = OtherCategoryParser
						.getComputersPrinterType(context);
				draftYear.setText(computersType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if ("\u0546\u0578\u0578\u0582\u0569\u0562\u0578\u0582\u0584, \u0576\u0565\u0569\u0562\u0578\u0582\u0584"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Indexes this list with the "type" column; the index must be within the bounds of
				// the list.
				Realty[] computersType = OtherCategoryParser
						.getComputersNotebookType(context);
				draftYear.setText(computersType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if ("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579, \u057d\u0565\u0580\u057e\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Indexes this list with the "type" column.
				Realty[] computersType = OtherCategoryParser
						.getComputersComputerType(context);
				draftYear.setText(computersType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if ("\u054f\u0561\u0562\u056c\u0565\u057f, \u057a\u056c\u0561\u0576\u0577\u0565\u057f"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Indexes this list with the "type" column.
				Realty[] computersType = OtherCategoryParser
						.getComputersTabletType(context);
				draftYear.setText(computersType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if ("\u053f\u0578\u0574\u057a\u056c\u0565\u056f\u057f\u0561\u057e\u0578\u0580\u0578\u0572\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Indexes this list with the "type" column.
				Realty[] computersType = OtherCategoryParser
						.getComputersComplektavoroxType(context);
				draftYear.setText(computersType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if ("\u053e\u0580\u0561\u0563\u0580\u0561\u0575\u056b\u0576 \u0561\u057a\u0561\u0570\u0578\u057e\u0578\u0582\u0574"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Indexes this list with the "type" column.
				Realty[] computersType = OtherCategoryParser
						.getComputersProgramType(context);
				draftYear.setText(computersType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if ("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// This sub-category has no lookup list, so the summary is the raw "freetext"
				// column.
				draftYear.setText(cursor.getString(cursor
						.getColumnIndex("freetext")));
			}
		} else if ("\u0537\u056c\u0565\u056f\u057f\u0580\u0578\u0576\u056b\u056f\u0561"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// Each sub-category in this branch reads the "type" index into its own parser list.
			// The last two show the "freetext" column instead.
			if ("\u053f\u0565\u0576\u0581\u0561\u0572\u0561\u0575\u056b\u0576 \u057f\u0565\u056d\u0576\u056b\u056f\u0561"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] eltktType = OtherCategoryParser
						.getElectronicsKencTexnikaType(context);
				// The name at the stored "type" index becomes the whole summary, with no address
				// or year.
				draftYear.setText(eltktType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if("\u053f\u056c\u056b\u0574\u0561\u0575\u0561\u056f\u0561\u0576 \u057f\u0565\u056d\u0576\u056b\u056f\u0561"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] eltktType = OtherCategoryParser
						.getElectronicsKlimaTexnikaType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(eltktType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if("\u053d\u0561\u0572\u0565\u0580, \u056d\u0561\u0572\u0561\u0575\u056b\u0576 \u057e\u0561\u0570\u0561\u0576\u0561\u056f\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] eltktType = OtherCategoryParser
						.getElectronicsGamesType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(eltktType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if("\u0556\u0578\u057f\u0578"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] eltktType = OtherCategoryParser
						.getElectronicsPhotoType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(eltktType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if("\u0531\u057e\u057f\u0578\u057f\u0565\u056d\u0576\u056b\u056f\u0561"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] eltktType = OtherCategoryParser
						.getElectronicsAvtotexnikaType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(eltktType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if("\u0531\u0578\u0582\u0564\u056b\u0578, \u057e\u056b\u0564\u0565\u0578, TV"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] eltktType = OtherCategoryParser
						.getElectronicsAudioType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(eltktType[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName());
			} else if ("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Shows the raw "freetext" column.
				draftYear.setText(cursor.getString(cursor
						.getColumnIndex("freetext")));
			} else if ("\u0532\u056a\u0577\u056f\u0561\u056f\u0561\u0576 \u057d\u0561\u0580\u0584\u0561\u057e\u0578\u0580\u0578\u0582\u0574\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Shows the raw "freetext" column.
				draftYear.setText(cursor.getString(cursor
						.getColumnIndex("freetext")));
			}
		} else if ("\u0547\u056b\u0576\u0561\u0580\u0561\u0580\u0578\u0582\u0569\u0575\u0578\u0582\u0576"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// Each sub-category here indexes its own list with "type". A sub-category that matches
			// none of the literals leaves the summary unset.
			if ("\u0547\u056b\u0576\u0561\u0576\u0575\u0578\u0582\u0569"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] toolsDesignerType = OtherCategoryParser
						.getShinararutyunShinanyutType(context);
				// The summary is only the name at the stored "type" index.
				draftYear.setText(toolsDesignerType[cursor.getInt(cursor
						.getColumnIndex("type"))].getName());
			}
			else if ("\u0533\u0578\u0580\u056e\u056b\u0584\u0576\u0565\u0580, \u057d\u0561\u0580\u0584\u0561\u057e\u0578\u0580\u0578\u0582\u0574\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] toolsDesignerType = OtherCategoryParser
						.getShinararutyunGorciqType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(toolsDesignerType[cursor.getInt(cursor
						.getColumnIndex("type"))].getName());
			} else if ("\u054d\u0561\u0576\u057f\u0565\u056d\u0576\u056b\u056f\u0561 \u0587 \u057b\u0565\u057c\u0578\u0582\u0581\u0578\u0582\u0574"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] toolsDesignerType = OtherCategoryParser
						.getShinararutyunSantexnikaType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(toolsDesignerType[cursor.getInt(cursor
						.getColumnIndex("type"))].getName());
			} else if ("\u0534\u056b\u0566\u0561\u0575\u0576"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] toolsDesignerType = OtherCategoryParser
						.getShinararutyunDizaynType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(toolsDesignerType[cursor.getInt(cursor
						.getColumnIndex("type"))].getName());
			}
		}
		else if ("\u0532\u056b\u0566\u0576\u0565\u057d"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// Every draft in this top-level category shows its "freetext" column, whatever its
			// sub-category.
			draftYear.setText(cursor.getString(cursor
					.getColumnIndex("freetext")));
			}
		else if ("\u0531\u057a\u0580\u0561\u0576\u0584\u0576\u0565\u0580"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// The first sub-category reads two indexes, "hagust" and "type", into two lists. The
			// others read only "type", or show free text.
			if ("\u0540\u0561\u0563\u0578\u0582\u057d\u057f, \u056f\u0578\u0577\u056b\u056f"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getApranqnerHagustType(context);
				Realty[] apranqnerHagustRea = OtherCategoryParser
						.getApranqnerHagust(context);
				// The "hagust" index picks the clothing and the "type" index the type. The two
				// names are joined with a space, and the type's name comes last.
				draftYear.setText(apranqnerHagustRea[cursor.getInt(cursor
						.getColumnIndex("hagust"))]
						.getName() + " " + apranqnerHagustTypeRea[cursor.getInt(cursor
								.getColumnIndex("type"))]
								.getName());
			}
			else if ("\u0535\u0580\u0565\u056d\u0561\u0576\u0565\u0580\u056b \u0570\u0561\u0574\u0561\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getApranqnerErexaneriHamar(context);
				// Shows only the name at the stored "type" index.
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			} else if ("\u054d\u057a\u0578\u0580\u057f\u0561\u0575\u056b\u0576 \u057a\u0561\u0580\u0561\u0563\u0561\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getApranqnerSportayinType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			} else if ("\u053f\u0578\u057d\u0574\u0565\u057f\u056b\u056f\u0561, \u0585\u056e\u0561\u0576\u0565\u056c\u056b\u0584"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getApranqnerKosmetikaType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			} else if ("\u054d\u057a\u0561\u057d\u0584"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Shows the raw "freetext" column.
				draftYear.setText(cursor.getString(cursor
						.getColumnIndex("freetext")));
			}
			else if ("\u0533\u0580\u0565\u0576\u0561\u056f\u0561\u0576 \u057a\u056b\u057f\u0578\u0582\u0575\u0584\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getApranqnerGrenakanType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			}
			}
		else if ("\u053f\u0561\u0570\u0578\u0582\u0575\u0584"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// Two sub-categories index their lists with "type", and two show the "freetext"
			// column.
			if ("\u054f\u0561\u0576 \u0570\u0561\u0574\u0561\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {

				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getKahuyqTanHamarType(context);
				// Shows only the name at the stored "type" index.
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			}
			else if ("\u0533\u0580\u0561\u057d\u0565\u0576\u0575\u0561\u056f\u0561\u0575\u056b\u0576 \u056f\u0561\u0570\u0578\u0582\u0575\u0584"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getKahuyqGrasenyakayinKahuyqType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			}
			else if ("\u0546\u0565\u0580\u0584\u056b\u0576 \u0570\u0561\u0580\u0564\u0561\u0580\u0561\u0576\u0584"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Shows the raw "freetext" column.
				draftYear.setText(cursor.getString(cursor
						.getColumnIndex("freetext")));
			}
			else if ("\u0531\u0584\u057d\u0565\u057d\u0578\u0582\u0561\u0580\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Shows the raw "freetext" column.
				draftYear.setText(cursor.getString(cursor
						.getColumnIndex("freetext")));
			}
			}
		else if ("\u053e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// This sub-category indexes its list with the "volort" column instead of "type".
			if ("\u0534\u0561\u057d\u0568\u0576\u0569\u0561\u0581\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {

				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
				.getCarayutyunnerDasyntacVolort(context);
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("volort"))]
						.getName() );
			}
			else if ("\u0531\u057e\u057f\u0578\u056e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Indexes this list with the "type" column.
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getCarayutyunnerAvtoCarayutyunnerType(context);
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			}
			else if ("\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584\u056b \u056e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Indexes this list with the "type" column.
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getCarayutyunnerAnsharjGuyqType(context);
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			}
			else if ("\u0547\u056b\u0576. \u0574\u0578\u0576\u057f\u0561\u056a \u0587 \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Indexes this list with the "type" column.
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getCarayutyunnerShinMontajType(context);
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			}
			else if ("\u0540\u0565\u057c\u0561\u056d\u0578\u057d\u0576\u0565\u0580\u056b \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Indexes this list with the "type" column.
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getCarayutyunnerHeraxosneriVeranorogumType(context);
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			}
			else if ("\u0540\u0561\u0574\u0561\u056f\u0561\u0580\u0563\u056b\u0579\u0576\u0565\u0580\u056b \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				// Its list is indexed by the stored "volort" column, not "type".
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getCarayutyunnerHamakargichneriVeranorogumType(context);
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("volort"))]
						.getName() );
			}
			else if ("\u0537\u056c\u0565\u056f\u057f\u0580\u0578\u0576\u056b\u056f\u0561\u0575\u056b \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))
									|| "\u054f\u0580\u0561\u0576\u057d\u057a\u0578\u0580\u057f\u0561\u0575\u056b\u0576"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u0532\u056a\u0577\u056f\u0561\u056f\u0561\u0576"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u0553\u0561\u057d\u057f\u0561\u0562\u0561\u0576\u0561\u056f\u0561\u0576"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u0539\u0561\u0580\u0563\u0574\u0561\u0576\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u053f\u0561\u0570\u0578\u0582\u0575\u0584\u056b \u057e\u0565\u0580\u0561\u0576\u0578\u0580\u0578\u0563\u0578\u0582\u0574"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u0556\u0578\u057f\u0578 \u0587 \u057e\u056b\u0564\u0565\u0578\u0576\u056f\u0561\u0580\u0561\u0570\u0561\u0576\u0578\u0582\u0574\u0576\u0565\u0580"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u0533\u0565\u0572\u0565\u0581\u056f\u0578\u0582\u0569\u0575\u0578\u0582\u0576"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u0556\u0578\u0582\u0580\u0577\u0565\u057f\u0576\u0565\u0580"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u0531\u0575\u056c \u056e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
								) {
				// Every sub-category in the long list of alternatives above shares this branch and
				// shows the raw "freetext" column.
				draftYear.setText(cursor.getString(cursor
						.getColumnIndex("freetext")));
			}	}
		else if ("\u0531\u0575\u056c"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			// Two sub-categories index their lists with "type". The group of alternatives after
			// them shows the "freetext" column.
			if ("\u0533\u0580\u0584\u0565\u0580, \u0561\u0580\u057e\u0565\u057d\u057f, \u0570\u0561\u057e\u0561\u0584\u0561\u056e\u0578\u0582\u0576\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {

				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getAylGrqerType(context);
				// Shows only the name at the stored "type" index.
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			}
			else if ("\u0535\u0580\u0561\u056a\u0577\u057f\u0578\u0582\u0569\u0575\u0578\u0582\u0576"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))) {
				Realty[] apranqnerHagustTypeRea = OtherCategoryParser
						.getAylErajshtutyunType(context);
				// Indexes this list with the "type" column.
				draftYear.setText(apranqnerHagustTypeRea[cursor.getInt(cursor
						.getColumnIndex("type"))]
						.getName() );
			}
			else if ("\u053f\u0565\u0576\u0564\u0561\u0576\u056b\u0576\u0565\u0580 \u0587 \u0562\u0578\u0582\u0575\u057d\u0565\u0580"
					.equals(cursor
							.getString(cursor
									.getColumnIndex("car")))
									|| "\u053e\u0561\u0576\u0578\u0569\u0578\u0582\u0569\u0575\u0578\u0582\u0576 \u0587 \u0577\u0583\u0578\u0582\u0574"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u054f\u0578\u0582\u0580\u056b\u0566\u0574, \u0561\u0580\u0577\u0561\u057e\u0576\u0565\u0580"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u054d\u057a\u0578\u0580\u057f"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u053f\u0578\u0580\u0581\u0580\u0565\u056c \u0565\u0574"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
											|| "\u0531\u0575\u056c"
							.equals(cursor
									.getString(cursor
											.getColumnIndex("car")))
										) {
				// All six alternatives above share this branch and show the raw "freetext" column.
				draftYear.setText(cursor.getString(cursor
						.getColumnIndex("freetext")));
			}	}
		
		// Sets a default standing label from the top-level category: one label for each of the two
		// categories tested here and the car label for everything else. The decoration data below
		// may replace it.
		if ("\u053e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			draftStanding
					.setText(R.string.draftstandingother);
		} else if ("\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584"
				.equals(cursor.getString(cursor
						.getColumnIndex("generalname")))) {
			draftStanding.setText(R.string.draftstandingrealty);
		} else {
			draftStanding.setText(R.string.draftstandingcar);
		}

		// The override applies only when the decoration row exists, has a decoration_standing
		// column and holds a non-null value. The first identifier match wins, and an unmatched
		// identifier keeps the default label.
		if (decorationCursor.getCount() != 0)
		{
			if (decorationCursor.getColumnIndex("decoration_standing") != -1) {
				String standing = decorationCursor.getString(decorationCursor
						.getColumnIndex("decoration_standing"));
				if (standing != null) {
					// Some identifiers give a label only together with a given top-level category.
					// For example, the identifier tested here gives the realty label for one
					// category and, further down, the "other" label for the services category.
					if (standing
							.equals("AAD756D0-C8B1-11DF-BD3B-0800200C9A66")
							&& "\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584"
									.equals(cursor
											.getString(cursor
													.getColumnIndex("generalname")))) {
						draftStanding
								.setText(R.string.draftstandingrealty);
					} else if (standing
							.equals("A751F1DD-D84C-4E3C-972C-28C8E30D9059")) {
						// This identifier sets its label whatever the top-level category is.
						draftStanding
								.setText(R.string.draftstandingrealty14);
					} else if (standing
							.equals("189DDD40-7156-11E0-A1F0-0800200C9A66")
							&& "\u053e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580"
									.equals(cursor
											.getString(cursor
													.getColumnIndex("generalname")))) {
						// This identifier needs the services category here; paired with the realty
						// category it matches a later branch and gives a different label.
						draftStanding
								.setText(R.string.draftstandingrealty21);
					} else if (standing
							.equals("A3282069-B014-41D2-9AE8-6DEC472D277D")) {
						// This identifier gives the car label whatever the top-level category is.
						draftStanding.setText(R.string.draftstandingcar);
					} else if (standing
							.equals("A3282069-B014-41D2-9AE8-6DEC472D277D")) {
						draftStanding.setText(R.string.draftstandingcar);
					} else if (standing.equals("AAD756D0-C8B1-11DF-BD3B-0800200C9A66")
							&& "\u053e\u0561\u057c\u0561\u0575\u0578\u0582\u0569\u0575\u0578\u0582\u0576\u0576\u0565\u0580"
									.equals(cursor
											.getString(cursor
													.getColumnIndex("generalname")))) {
						// Reached only when the identifier and category pair did not match the
						// realty combination tested first.
						draftStanding
								.setText(R.string.draftstandingother);
					} else if (standing
							.equals("189DDD40-7156-11E0-A1F0-0800200C9A66")
							&& "\u0531\u0576\u0577\u0561\u0580\u056a \u0563\u0578\u0582\u0575\u0584"
									.equals(cursor
											.getString(cursor
													.getColumnIndex("generalname")))) {
						// Gives the realty label variant for this identifier when paired with the
						// realty category.
						draftStanding
								.setText(R.string.draftstandingrealty28);
					} else if (standing
							.equals("bd5135ae-2a9a-4829-89d6-2c5f9adabf46")) {
						// This identifier sets its label whatever the top-level category is.
						draftStanding
								.setText(R.string.draftstandingrealty60);
					}
				}
			}

		}
		// The decoration cursor is needed only for the standing label, so it is closed once the
		// label is set.
		decorationCursor.close();
		// The "images" column holds a comma-separated list of image ids, and only the first id
		// becomes the thumbnail. For example, "a,b,c" gives "a". A null or empty value leaves the
		// image view unset.
		String string2 = cursor.getString(cursor
				.getColumnIndex("images"));
		if (string2 != null) {
			if (!string2.equals("")) {
				String[] split2 = string2.split(",");
				// Width and height both come from the gallerysize dimension, so the thumbnail is
				// requested as a square.
				draft.setThumnailId(split2[0],
						context.getResources().getDimensionPixelSize(R.dimen.gallerysize),
						context.getResources().getDimensionPixelSize(R.dimen.gallerysize));
			}
		}

		// The listener reads the row's position from the clicked view's tag instead of capturing
		// it. It then moves the shared cursor there and reads that row's _id to pass to the delete
		// dialog.
		deleteDraft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The cast needs an Integer tag, which is set on this same view just before
				// getView returns.
				int pos = (Integer) v.getTag();
				cursor.moveToPosition(pos);
				alertDialogDelete(cursor.getLong(cursor
						.getColumnIndex("_id")));

			}
		});
		// Must stay in step with the listener's cast; a tag of another type would fail on the
		// click.
		convertView2.findViewById(R.id.deletedraft).setTag(position);
		return convertView2;
	}

	/**
	 * Builds and shows a confirmation dialog for one draft id. The OK button deletes that id from
	 * the decoration table and the drafts table, and the cancel button only closes the dialog.
	 */
	private void alertDialogDelete(final long idnumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setInverseBackgroundForced(true);
		View layout = View.inflate(context, R.layout.draftdialog, null);
		GindTextView draftYear = (GindTextView) layout
				.findViewById(R.id.del_ex_dialog_text);
		draftYear.setText(R.string.delete_draft);
		builder.setView(layout);
		dialog = builder.create();
		dialog.show();
		layout.findViewById(R.id.deleteok).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The decoration row is deleted first, using the same id as the draft, so
						// no decoration entry is left behind for the deleted draft.
						SQLiteDatabaseDecorationAdapter dbaDecoration = new SQLiteDatabaseDecorationAdapter(
								context);
						dbaDecoration.openToRead();
						dbaDecoration.deleteTodo(idnumber);
						dbaDecoration.close();
						dba = new SQLiteDatabaseAdapter(context);
						dba.openToRead();
						dba.deleteTodo(idnumber);
						dialog.dismiss();
						// The new cursor is fetched and the list is invalidated before the old
						// cursor is closed, so the list never reads from a closed cursor.
						Cursor oldCursor = cursor;
						cursor = dba.fetchAllTodos();
						notifyDataSetInvalidated();
						oldCursor.close();
						// When no drafts remain, the list is hidden and the empty-state text and
						// header are shown instead.
						if (dba.fetchPlacesCount() == 0L) {
							activity.findViewById(R.id.draftslist)
									.setVisibility(View.GONE);
							((GindTextView) activity.findViewById(R.id.nosetsDraft))
									.setText(R.string.setsdrafts);
							activity.findViewById(R.id.draftsHeadGone)
									.setVisibility(View.VISIBLE);

						}
						dba.close();
					}
				});
		layout.findViewById(R.id.deleteno).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only closes the dialog; nothing is deleted and the cursor is not
						// changed.
						dialog.dismiss();
					}
				});
	}
}
