/*
 * Holds the fixed data for the app's built-in exercises, workouts and challenges, plus lookup maps
 * from string keys to media and image resource ids. Tables that share an index act as one record:
 * the four workout arrays each have 13 entries and the five challenge arrays each have 8, so an
 * entry added to one array must be added at the same position in all of its partners. The four
 * maps are built once, at class initialization, in field order. Each name is found by appending
 * "_m" or "_f" to a base key taken from an exercise row or the challenge image list.
 */
package com.norrovex.situps;

import java.util.HashMap;
import java.util.Map;

public class AppSpecificConstants {
    /**
     * Static and not final, so any class can reassign it; the copy taken into
     * workoutredesign1_versionnum below does not follow such a change.
     */
    public static int version_where_we_redesignedworkouts1 = 15;
    public static int version_where_we_reassigned_videosids1 = 17;

    public static String SKU_PROVERSION = "com.norrovex.situps.proversion";
    public static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    public static String exerciseType = "situp";
    public static String exerciseTypePlural = "situps";
    /**
     * Ids 1 to 10, one per row of builtin_exercises; the same ids appear as strings in each row's
     * first column.
     */
    public static int[] builtin_exercises_ids = {1,2,3,4,5,6,7,8,9,10};
    /**
     * Ids 3 to 6 are the rows whose names end in "(Left)" or "(Right)".
     */
    public static int[] builtin_onesided_exercises_ids = {3,4,5,6};
    /**
     * Holds the same four ids as builtin_onesided_exercises_ids.
     */
    public static int[] challenges_excluded_exo = {3,4,5,6};
    /**
     * Zero-length array, so any loop over it runs no times.
     */
    public static int[] oldUnwantedExercises = new int[0];
    /**
     * Each row has 9 string columns. Column 0 is the id, column 1 the display name and column 2
     * the base key. Adding "_m" or "_f" to the base key gives the key in the matching map:
     * "situps_box" becomes "situps_box_m", which maps to R.raw.situps_box_m.
     */
    public static String[][] builtin_exercises = {
            {"1","Box","situps_box","1","","1","2","abs", "1f"},
            {"2","Classic","situps_classic","1","","1","2","abs", "1f"},
            {"3","Criss-Cross (Left)","situps_crisscross_left","1","","1","2","abs", "1f"},
            {"4","Criss-Cross (Right)","situps_crisscross_right","1","","1","2","abs", "1f"},
            {"5","Elbow (Left)","situps_elbow_left","1","","1","2","abs", "1f"},
            {"6","Elbow (Right)","situps_elbow_right","1","","1","2","abs", "1f"},
            {"7","Hands-Up","situps_handsup","1","","1","2","abs", "1f"},
            {"8","S-Up","situps_s_up","1","","1","2","abs", "1f"},
            {"9","V-Up High","situps_v_up_high","1","","1","2","abs", "1f"},
            {"10","V-Up Low","situps_v_up_low","1","","1","2","abs", "1f"}
    };

    /**
     * Initialized during class loading by the call on the right. The field is final, but the
     * HashMap it holds can still be changed.
     */
    public static final Map<String, Integer> builtin_exercises_ids_m = createMapM();
    /**
     * Adds one entry for each of the 10 base keys in builtin_exercises, each with the "_m" suffix.
     * A new exercise row with no entry here gets null from a lookup.
     */
    private static Map<String, Integer> createMapM() {
        Map<String, Integer> myMap = new HashMap<>();
        myMap.put("situps_box_m", R.raw.situps_box_m);
        myMap.put("situps_classic_m", R.raw.situps_classic_m);
        myMap.put("situps_crisscross_left_m", R.raw.situps_crisscross_left_m);
        myMap.put("situps_crisscross_right_m", R.raw.situps_crisscross_right_m);
        myMap.put("situps_elbow_left_m", R.raw.situps_elbow_left_m);
        myMap.put("situps_elbow_right_m", R.raw.situps_elbow_right_m);
        myMap.put("situps_handsup_m", R.raw.situps_handsup_m);
        myMap.put("situps_s_up_m", R.raw.situps_s_up_m);
        myMap.put("situps_v_up_high_m", R.raw.situps_v_up_high_m);
        myMap.put("situps_v_up_low_m", R.raw.situps_v_up_low_m);
    return myMap;
    }

    public static final Map<String, Integer> builtin_exercises_ids_f = createMapF();
    /**
     * Mirrors createMapM with the "_f" suffix and its own R.raw entries. Both maps have to list
     * the same 10 base keys.
     */
    private static Map<String, Integer> createMapF() {
        Map<String, Integer> myMap = new HashMap<>();
        myMap.put("situps_box_f", R.raw.situps_box_f);
        myMap.put("situps_classic_f", R.raw.situps_classic_f);
        myMap.put("situps_crisscross_left_f", R.raw.situps_crisscross_left_f);
        myMap.put("situps_crisscross_right_f", R.raw.situps_crisscross_right_f);
        myMap.put("situps_elbow_left_f", R.raw.situps_elbow_left_f);
        myMap.put("situps_elbow_right_f", R.raw.situps_elbow_right_f);
        myMap.put("situps_handsup_f", R.raw.situps_handsup_f);
        myMap.put("situps_s_up_f", R.raw.situps_s_up_f);
        myMap.put("situps_v_up_high_f", R.raw.situps_v_up_high_f);
        myMap.put("situps_v_up_low_f", R.raw.situps_v_up_low_f);
        return myMap;
    }

    /**
     * An empty table, so code that reads its rows finds none.
     */
    public static String[][] builtin_newexercises = {};

    /**
     * Takes the value 15 at class initialization; the value is copied, not linked, to the source
     * field.
     */
    public static int workoutredesign1_versionnum = version_where_we_redesignedworkouts1;
    /**
     * Index i in this array lines up with index i in builtin_workouts_intensity,
     * builtin_workouts_total_reps and builtin_workouts_breaks. For example, index 4 is "80 Reps
     * Workout": "Average", 80 total reps, 25 for breaks.
     */
    public static String[] builtin_workouts_names = {
            "Starter Workout",
            "Trainee Workout",
            "5 Minutes Workout",
            "Mid-Level Workout",
            "80 Reps Workout",
            "Cardio Sit-Ups",
            "Shredded Abs",
            "100 Reps Workout",
            "Short-Breaks 160 Workout",
            "High Intensity Workout",
            "Ripped Abs Workout",
            "Abs Blasting Workout",
            "Savage Abs Workout"
    };
    public static String[] builtin_workouts_intensity = {
            "Beginner",
            "Beginner",
            "Beginner",
            "Average",
            "Average",
            "Average",
            "Intermediate",
            "Intermediate",
            "Intermediate",
            "Advanced",
            "Advanced",
            "Advanced",
            "Pro",
    };
    /**
     * Values rise from 50 to 300 as the intensity in the matching entries rises.
     */
    public static Integer[] builtin_workouts_total_reps = {50,60,70,75,80,85,90,100,160,200,220,260,300};
    /**
     * Values fall from 30 to 5 as the workouts get harder.
     */
    public static Integer[] builtin_workouts_breaks = {30,30,30,25,25,20,15,15,10,10,5,5,5};

    /**
     * Index i in the challenge arrays describes one challenge. For example, index 4 has length
     * 365, target 50, type "constant", intensity "Beginner" and image "challenge5".
     */
    public static Integer[] builtin_challenges_length = {15, 30, 60, 90, 365, 365, 365, 365};
    public static Integer[] builtin_challenges_target = {20, 50, 80, 100, 50, 100, 200, 300};
    /**
     * The first four entries are "progressive" and the last four are "constant".
     */
    public static String[] builtin_challenges_progresstype = {"progressive", "progressive", "progressive", "progressive", "constant", "constant", "constant", "constant"};
    public static String[] builtin_challenges_intensity = {"Beginner", "Intermediate", "Advanced", "Pro", "Beginner", "Intermediate", "Advanced", "Pro"};
    /**
     * These base names, with "_m" or "_f" added, are the keys of the two drawable maps below. For
     * example, "challenge1" becomes "challenge1_m".
     */
    public static String[] builtin_challenges_images = {"challenge1", "challenge2", "challenge3", "challenge4", "challenge5", "challenge6", "challenge7", "challenge8"};

    public static final Map<String, Integer> builtin_challenges_images_ids_m = createChallengesImagesIdsMapM();
    /**
     * Puts in an entry for each of the 8 names in builtin_challenges_images.
     */
    private static Map<String, Integer> createChallengesImagesIdsMapM() {
        Map<String, Integer> myMap = new HashMap<>();
        myMap.put("challenge1_m", R.drawable.challenge1_m);
        myMap.put("challenge2_m", R.drawable.challenge2_m);
        myMap.put("challenge3_m", R.drawable.challenge3_m);
        myMap.put("challenge4_m", R.drawable.challenge4_m);
        myMap.put("challenge5_m", R.drawable.challenge5_m);
        myMap.put("challenge6_m", R.drawable.challenge6_m);
        myMap.put("challenge7_m", R.drawable.challenge7_m);
        myMap.put("challenge8_m", R.drawable.challenge8_m);
        return myMap;
    }
    public static final Map<String, Integer> builtin_challenges_images_ids_f = createChallengesImagesIdsMapF();
    /**
     * Same 8 keys with the "_f" suffix, each mapped to its R.drawable id.
     */
    private static Map<String, Integer> createChallengesImagesIdsMapF() {
        Map<String, Integer> myMap = new HashMap<>();
        myMap.put("challenge1_f", R.drawable.challenge1_f);
        myMap.put("challenge2_f", R.drawable.challenge2_f);
        myMap.put("challenge3_f", R.drawable.challenge3_f);
        myMap.put("challenge4_f", R.drawable.challenge4_f);
        myMap.put("challenge5_f", R.drawable.challenge5_f);
        myMap.put("challenge6_f", R.drawable.challenge6_f);
        myMap.put("challenge7_f", R.drawable.challenge7_f);
        myMap.put("challenge8_f", R.drawable.challenge8_f);
        return myMap;
    }
    
}
