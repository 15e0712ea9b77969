/*
 * Keeps workout progress in a private SharedPreferences file and answers workout questions by
 * combining those values with JSON tables read from the app's assets. Typed get/set helpers wrap
 * each preference access, and named wrappers fix the keys for the training flag, days, iteration
 * and maximums. setPushUps and setMaxPushups turn a chosen count into day numbers through the
 * mapPushups.json and PushupsToDays.json lists. The stored current day and iteration then pick a
 * row and a column of tabla.json. Every table lookup reopens and reparses its asset, so nothing is
 * cached between calls.
 */
package com.qualavel.paleralabs.pushapp.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

public class storePreferences {

    /**
     * Name of the preferences file; every accessor opens it with mode 0, private to the app.
     */
    private static final String FILENAME = "raw";

    /**
     * Saved data is looked up by these string values, not the constant names, so changing a value
     * makes earlier entries read as unset.
     */
    private static final String PARAM_TRAINING = "training";
    private static final String PARAM_TABLE = "table";
    private static final String PARAM_REST = "rest";
    private static final String PARAM_PUSHUPS = "pushUps";
    private static final String PARAM_INITIAL_DAY = "initilDay";
    private static final String PARAM_CURRENT_DAY = "currenDay";
    private static final String PARAM_ITERATION = "iteration";
    private static final String PARAM_MAX_SESSIONS = "max_sessions";
    private static final String PARAM_MAX_PUSHUPS = "max_pushups";

    /**
     * Returns false when the key has never been written.
     */
    public static Boolean getBoolean(String _param, Context _context){
        SharedPreferences settings = _context.getSharedPreferences(FILENAME,0);
        return settings.getBoolean(_param, false);
    }

    /**
     * commit() writes synchronously, so the value is stored before the call returns.
     */
    public static void setBoolean(String _param, boolean _value, Context _context){
        SharedPreferences settings = _context.getSharedPreferences(FILENAME,0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(_param, _value);
        editor.commit();
    }

    /**
     * Returns -1 for a key never written.
     */
    public static int getInt(String _param, Context _context) {
        SharedPreferences settings = _context.getSharedPreferences(FILENAME, 0);
        return settings.getInt(_param, -1);
    }

    public static String getString(String _param, Context _context) {
        SharedPreferences settings = _context.getSharedPreferences(FILENAME, 0);
        return settings.getString(_param, null);
    }

    public static void setInt(String _param, int _value, Context _context) {
        SharedPreferences settings = _context.getSharedPreferences(FILENAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(_param, _value);
        editor.commit();
    }

    public static void setString(String _param, String _value, Context _context) {
        SharedPreferences settings = _context.getSharedPreferences(FILENAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(_param, _value);
        editor.commit();
    }

    public static void setTraining(boolean _value, Context _contxt) {
        setBoolean(PARAM_TRAINING, _value,_contxt);
    }

    public static boolean getTraining(Context _contxt){
        return getBoolean(PARAM_TRAINING,_contxt);
    }

    public static void setDay(int _value, Context _contxt){
        setInt(PARAM_CURRENT_DAY, _value, _contxt);
    }

    /**
     * Stores the count, then uses it as an index into the mapPushups.json list; that entry's day
     * becomes both the initial and the current day. For example, if entry 3 has dia "7",
     * setPushUps(3) sets both to 7, so getRealDay returns 0.
     */
    public static void setPushUps(int _value, Context _contxt){
        setInt(PARAM_PUSHUPS, _value, _contxt);
        setInt(PARAM_INITIAL_DAY, Integer.parseInt(getListDays(_contxt).get(_value).getDay()),_contxt);
        setInt(PARAM_CURRENT_DAY, Integer.parseInt(getListDays(_contxt).get(_value).getDay()),_contxt);
    }

    public static int getInitialDay(Context _context){
        return getInt(PARAM_INITIAL_DAY,_context);
    }

    public static void setIteration(int _value, Context _contxt){
        setInt(PARAM_ITERATION,_value,_contxt);
    }

    public static int getDay(Context _contxt){
        return getInt(PARAM_CURRENT_DAY,_contxt);
    }

    /**
     * Days advanced since the start: current minus initial, so current 9 and initial 7 give 2.
     */
    public static int getRealDay(Context _contxt){
        return (getInt(PARAM_CURRENT_DAY,_contxt)-getInt(PARAM_INITIAL_DAY,_contxt));
    }

    /**
     * Picks the current day's row, clamped to the last row so later days repeat it, then returns
     * the column named by the iteration counter, or null once the iteration reaches the row's
     * column count, e.g. iteration 5 on a 5-column row.
     */
    public static String getPushUps(Context _contxt){
        int pos = getDay(_contxt);
        pos = Math.min(pos,getListWorkout(_contxt).size() - 1);
        int tam = getListWorkout(_contxt).get(pos).getFrequency().length; //número de columnas
        int iter = getIteration(_contxt);
        // Each getListWorkout call here reparses tabla.json from the assets.
        return (iter < tam) ? getListWorkout(_contxt).get(pos).getFrequency()[iter] : null;
    }

    public static int getIteration(Context _contxt){
        return getInt(PARAM_ITERATION,_contxt);
    }

    /**
     * Parses the rest value of the row indexed directly by the stored current day.
     */
    public static int getRest(Context _contxt){
        int pos = getDay(_contxt);
        return Integer.parseInt(getListWorkout(_contxt).get(pos).getRest());
    }

    /**
     * Returns the whole current-day row, the same array getPushUps picks a column from.
     */
    public static String[] getFrequency(Context _contxt){
        int pos = getDay(_contxt);
        return getFrequency(pos, _contxt);
    }
    public static String[] getFrequency(int _day, Context _contxt){
        return getListWorkout(_contxt).get(_day).getFrequency();
    }

    /**
     * Read-then-write of the stored counter; an unset counter (-1) becomes 0.
     */
    public static void incIteration(Context _contxt){
        int i = getIteration(_contxt);
        setIteration(i+1, _contxt);
    }

    /**
     * Gson builds the list from tabla.json; the anonymous TypeToken subclass keeps the
     * List<TableWorkout> element type that erasure would drop.
     */
    private static List<TableWorkout> getListWorkout (Context _contxt){
    //Retrieve data from asset folder
    InputStream is = null;
    Reader reader = null;
    try {
        is = _contxt.getAssets().open("tabla.json");
        reader = new InputStreamReader(is);
    } catch (IOException e) {
        e.printStackTrace();
    }

    Gson gson = new Gson();
    Type listType = new TypeToken<List<TableWorkout>>(){}.getType();
    try {
        return gson.fromJson(reader, listType);
    } finally {
        close(reader);
    }
    }

    /** Closes an asset reader, and the stream under it, once it has been parsed. */
    private static void close(Reader reader) {
        try {
            // The reader is null when opening the asset failed, leaving nothing to close.
            if (reader != null) reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sessions from the starting day to the max-sessions day, never negative: max 20 and initial 7
     * give 13, while initial 25, or both unset (-1 minus -1), give 0.
     */
    public static int maxDays(Context _context){
        int days = (getMaxSessions(_context) - getInitialDay(_context));
        if (days <=0) days=0;
        return days;
    }

    /**
     * Same loading pattern for mapPushups.json, whose list index is the count passed to
     * setPushUps.
     */
    private static List<MapPushups> getListDays(Context _context) {

        InputStream is = null;
        Reader reader = null;
        try {
            is = _context.getAssets().open("mapPushups.json");
            reader = new InputStreamReader(is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        Type listType = new TypeToken<List<MapPushups>>(){}.getType();
        try {
            return gson.fromJson(reader, listType);
        } finally {
            close(reader);
        }
    }

    /**
     * Same loading pattern for PushupsToDays.json, which setMaxPushups scans.
     */
    private static List<PushupsToDays> getListConvert(Context _context) {

        InputStream is = null;
        Reader reader = null;

        try {
            is = _context.getAssets().open("PushupsToDays.json");
            reader = new InputStreamReader(is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        Type listType = new TypeToken<List<PushupsToDays>>(){}.getType();
        try {
            return gson.fromJson(reader, listType);
        } finally {
            close(reader);
        }
    }

    /**
     * Stores the count first, then stores as max sessions the day of the first entry whose
     * frequency parses to exactly that count. For example, 30 matching {dia "12", f "30"} gives
     * 12; with no match, max sessions keeps its earlier value, or -1 if never set.
     */
    public static void setMaxPushups(Context _context, int _value) {
        List<PushupsToDays> list = getListConvert(_context);
        int tam = list.size();
        setInt(PARAM_MAX_PUSHUPS,_value,_context);
        for(int i=0; i<tam;i++){
            if(Integer.parseInt(list.get(i).getFrequency())==_value){
                setInt(PARAM_MAX_SESSIONS,Integer.parseInt(list.get(i).getDay()),_context);
                // Stopping here keeps the first match when several entries share a count.
                break;
            }
        }
    }

    public static int getMaxSessions(Context _context) {
        return getInt(PARAM_MAX_SESSIONS,_context);
    }

    public static int getMaxPushups(Context _context) {
        return getInt(PARAM_MAX_PUSHUPS,_context);
    }
}
