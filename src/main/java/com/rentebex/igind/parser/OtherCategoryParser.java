/*
 * Loads the option lists used by listing categories from JSON text files packed in the app's
 * assets, and turns each list into a Realty array with Gson. Every public method takes the same
 * path: readinString opens an asset, reads it into a String and stores the text in the shared
 * static category field, then a new Gson parses it as a JSON array. Three methods pick the asset
 * by comparing a main category label against fixed strings, and use an empty JSON array when no
 * label matches. Two others take the asset path straight from the caller. No call order is needed,
 * because each method reads its file again on every call.
 */
package com.rentebex.igind.parser;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

public class OtherCategoryParser {
	/**
	 * Holds the JSON text of the most recent load. Every public method overwrites it just before
	 * parsing, so between calls it only keeps whatever the last method read, and no later step
	 * reads it back.
	 */
	private static String category;
	
	/**
	 * Reads a whole asset into a String: the buffer is sized from available(), filled by a single
	 * read, and decoded with the platform default charset. Any IOException, such as a path that is
	 * not among the assets, is rethrown as an unchecked RuntimeException, so a caller never gets
	 * null back from a failed open.
	 */
	private static String readinString(String fileName, Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(fileName);

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer);

		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		return json;
	}
	
// Standing
	public static Realty[] getStanding(Context context) {
		// This is the pattern every loader below repeats: a fixed asset path goes to readinString,
		// and the whole file is parsed as a JSON array of Realty.
		category = readinString("other/standing.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
		
//Ayl

	public static Realty[] getAylConditionType(Context context, String main_category) {
		// The label is matched with equals, which is exact and case-sensitive, so only a string
		// equal to s1 or to the Երաժշտություն literal selects a file. A null main_category throws
		// before any asset is opened, because equals is called on it.
		String s1 = "Գրքեր, արվեստ, հավաքածուներ" ;
		// Default is an empty JSON array, so any other label parses to a zero-length array instead
		// of failing. For example, an unlisted label skips both branches and the method returns
		// zero entries.
		category = "[]";
		if (main_category.equals("Երաժշտություն")){
			category = readinString("other/ajl/condition_type_musiq.txt", context);
		} else if (main_category.equals(s1)){
		category = readinString("other/ajl/condition_type.txt", context);
		}
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getAylErajshtutyunType(Context context) {
		// Reads from the same other/ajl folder as the condition lists above, but always the same
		// file, whatever category the caller is showing.
		category = readinString("other/ajl/erajshtutyun_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getAylGrqerType(Context context) {
		category = readinString("other/ajl/grqer_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
//Apranqner
	
	public static Realty[] getApranqnerConditionType(Context context) {
		// Each Apranqner loader reads one fixed file under other/apranqner and takes no selector,
		// so its result never depends on the caller's category.
		category = readinString("other/apranqner/condition_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getApranqnerHagust(Context context) {
		category = readinString("other/apranqner/hagust.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getApranqnerHagustType(Context context) {
		category = readinString("other/apranqner/hagust_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getApranqnerKosmetikaType(Context context) {
		category = readinString("other/apranqner/kosmetika_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getApranqnerErexaneriHamar(Context context) {
		category = readinString("other/apranqner/erexanerihamar_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getApranqnerGrenakanType(Context context) {
		category = readinString("other/apranqner/grenakanpituyqner_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getApranqnerSportayinType(Context context) {
		category = readinString("other/apranqner/sportayinparaganer_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
// Carayutyunner

	public static Realty[] getCarayutyunnerAnsharjGuyqType(Context context) {
		// The Carayutyunner loaders share the other/carayutyunner folder. Each one maps to exactly
		// one file.
		category = readinString("other/carayutyunner/ansharjguyq_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getCarayutyunnerAvtoCarayutyunnerType(Context context) {
		category = readinString("other/carayutyunner/avtocarayutyunner_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getCarayutyunnerDasyntacVolort(Context context) {
		// The file is chosen by the path string, not by the method name; here that is
		// dasyntac_volorty.txt. If either name is renamed, this string must still match the asset.
		category = readinString("other/carayutyunner/dasyntac_volorty.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getCarayutyunnerHamakargichneriVeranorogumType(Context context) {
		category = readinString("other/carayutyunner/hamakargichneriveranorogum_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getCarayutyunnerHeraxosneriVeranorogumType(Context context) {
		category = readinString("other/carayutyunner/heraxosneriveranorogum_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getCarayutyunnerShinMontajType(Context context) {
		category = readinString("other/carayutyunner/shinmontaj_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	
//Computers
	
	public static Realty[] getComputersComplektavoroxType(Context context) {
		// The Computers loaders read fixed files under other/computers. Their condition list is a
		// single file, with no label selector.
		category = readinString("other/computers/complektavorox_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}

	public static Realty[] getComputersComputerType(Context context) {
		category = readinString("other/computers/computer_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}

	public static Realty[] getComputersConditionType(Context context) {
		category = readinString("other/computers/condition_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}

	public static Realty[] getComputersNotebookProducer(Context context) {
		category = readinString("other/computers/notebook_producer.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	public static Realty[] getComputersNotebookType(Context context) {
		category = readinString("other/computers/notebook_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}

	public static Realty[] getComputersPrinterProducer(Context context) {
		category = readinString("other/computers/printer_producer.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	public static Realty[] getComputerDiagonal(Context context) {
		// Asset lookups match case exactly, so Diagonal.txt and OS.txt must keep their capital
		// letters. A mismatch shows up as the RuntimeException thrown from readinString.
		category = readinString("other/computers/Diagonal.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	public static Realty[] getComputerOS(Context context) {
		category = readinString("other/computers/OS.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	public static Realty[] getComputersPrinterType(Context context) {
		category = readinString("other/computers/printer_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}

	public static Realty[] getComputersProgramType(Context context) {
		category = readinString("other/computers/program_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}

	public static Realty[] getComputersTabletType(Context context) {
		category = readinString("other/computers/tablet_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}

	// Electronics
	
	public static Realty[] getElectronicsAudioType(Context context) {
		// The Electronics loaders read fixed files under other/electronics. Only the condition
		// loader below chooses its file from a label.
		category = readinString("other/electronics/audio_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getElectronicsAvtotexnikaType(Context context) {
		category = readinString("other/electronics/avtotexnika_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	/**
	 * Picks one of eight condition lists by comparing main_category exactly with s1 to s8 in turn;
	 * the first match wins. For example, a label equal to s6 loads condition_type_photo.txt. An
	 * unmatched label keeps the empty-array default and returns zero entries, and a null label
	 * throws on the first equals.
	 */
	public static Realty[] getElectronicsConditionType(Context context, String main_category) {
		String s1 = "Ավտոտեխնիկա";
		String s2 = "Աուդիո, վիդեո, TV";
		String s3 = "Կենցաղային տեխնիկա";
		String s4 = "Կլիմայական տեխնիկա";
		String s5 = "Խաղեր, խաղային վահանակներ";
		String s6 = "Ֆոտո";
		String s7 = "Աքսեսուարներ";
		String s8 = "Բժշկական սարքավորումներ";
		category = "[]";
		if (main_category.equals(s1)){
			category = readinString("other/electronics/condition_type_auto.txt", context);
		} else if (main_category.equals(s2)){
			category = readinString("other/electronics/condition_type_audio.txt", context);
		} else if (main_category.equals(s3)){
			category = readinString("other/electronics/condition_type_kencaxayin.txt", context);
		} else if (main_category.equals(s4)){
			category = readinString("other/electronics/condition_type_klima.txt", context);
		} else if (main_category.equals(s5)){
			category = readinString("other/electronics/condition_type_games.txt", context);
		} else if (main_category.equals(s6)){
			category = readinString("other/electronics/condition_type_photo.txt", context);
		} else if (main_category.equals(s7)){
			category = readinString("other/electronics/condition_type_acsesuar.txt", context);
		} else if (main_category.equals(s8)){
			category = readinString("other/electronics/condition_type_medical.txt", context);
		} 
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
		} 
	
	public static Realty[] getElectronicsGamesType(Context context) {
		category = readinString("other/electronics/games_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getElectronicsKencTexnikaType(Context context) {
		category = readinString("other/electronics/kenctexnika_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getElectronicsKlimaTexnikaType(Context context) {
		category = readinString("other/electronics/klimatexnika_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getElectronicsPhotoType(Context context) {
		category = readinString("other/electronics/photo_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	
	
//Job
	
	public static Realty[] getJobDruyqachap(Context context) {
		// The Job lists come from other/job, one fixed file per method.
		category = readinString("other/job/druyqachap.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getJobOlort(Context context) {
		category = readinString("other/job/olort.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	
	
//Kahuyq
	
	public static Realty[] getKahuyqConditionType(Context context) {
		// The Kahuyq condition list is a single fixed file. Unlike the Ayl, Electronics and
		// Shinararutyun condition loaders, it takes no label.
		category = readinString("other/kahuyq/condition_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getKahuyqGrasenyakayinKahuyqType(Context context) {
		category = readinString("other/kahuyq/grasenyakayinkahuyq_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getKahuyqTanHamarType(Context context) {
		category = readinString("other/kahuyq/tanhamar_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}

//Phone
	
	public static Realty[] getPhoneAccessoriesType(Context context) {
		// The file name AccessoriesType.txt is written in mixed case, and that exact case is
		// required to open it.
		category = readinString("other/phone/AccessoriesType.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	
	public static Realty[] getPhoneConditionType(Context context) {
		category = readinString("other/phone/condition_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	
	public static Realty[] getPhoneHomePhoneType(Context context) {
		category = readinString("other/phone/home_phone_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	
	public static Realty[] getPhoneProducer(Context context) {
		category = readinString("other/phone/producer.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	
	public static Realty[] getPhoneMemory(Context context) {
		category = readinString("other/phone/memory.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 

//shinararutyun
	
	public static Realty[] getShinararutyunConditionType(Context context, String main_category) {
		String s1 = "Սանտեխնիկա և ջեռուցում" ;
		String s2 = "Գործիքներ, սարքավորումներ";
		// This uses the same empty-array fallback as the other label-driven loaders. Only s1 and
		// s2 read a file, and s2 picks the gorciq variant.
		category = "[]";
		if (main_category.equals(s1)){
			category = readinString("other/shinararutyun/condition_type.txt", context);
		} else if (main_category.equals(s2)){
			category = readinString("other/shinararutyun/condition_type_gorciq.txt", context);
		} 
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	public static Realty[] getShinararutyunDizaynType(Context context) {
		category = readinString("other/shinararutyun/dizayn_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	
	public static Realty[] getShinararutyunGorciqType(Context context) {
		category = readinString("other/shinararutyun/gorciq_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	
	public static Realty[] getShinararutyunSantexnikaType(Context context) {
		category = readinString("other/shinararutyun/santexnika_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	
	public static Realty[] getShinararutyunShinanyutType(Context context) {
		category = readinString("other/shinararutyun/shinanyut_type.txt", context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	
	/**
	 * Here main_category is the full asset path and goes straight to readinString, for example
	 * other/kahuyq/condition_type.txt. A label such as those compared above would fail to open and
	 * throw a RuntimeException.
	 */
	public static Realty[] getConditionTypeForFilters(Context context, String main_category) {
		category = readinString(main_category , context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	}
	
	/**
	 * The body is the same as getConditionTypeForFilters: the caller supplies the complete asset
	 * path, so which list comes back depends only on that argument.
	 */
	public static Realty[] getVolortForFilters(Context context, String main_category) {
		category = readinString(main_category , context);
		final Gson gson = new Gson();
		return gson.fromJson(category, Realty[].class);
	} 
	

}
