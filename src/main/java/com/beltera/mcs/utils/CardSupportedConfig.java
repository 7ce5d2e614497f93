/*
 * Holds one shared instance of card feature settings from two sources. One source is a list of
 * feature maps that setConfig serializes into private SharedPreferences and that isFeatureEnable
 * and isFeatureAvailable read back on every call. The other is resource values read once at
 * construction: a card-level digit string plus two parallel arrays that map a local feature value
 * to a digit position. Static helpers apply the same map matching to a list the caller supplies,
 * such as one taken from a request map by getCardSupportedFeatures.
 */
package com.beltera.mcs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardSupportedConfig
{
    /**
     * Created on the first getSharedInstance call and reused by every later call.
     */
    private static CardSupportedConfig instance = null;
    private SharedPreferences preferences = null;
    Context context;

    /**
     * String of digit flags from resources; isLocalConfiguredFeatureEnable reads one character of
     * it per feature.
     */
    private String cardLevelFeatureValue = "";

    /**
     * Parallel to bitmapPositions: the position for the value at index i is the entry at index i
     * of bitmapPositions.
     */
    private ArrayList bitmapValues = new ArrayList();
    private ArrayList bitmapPositions = new ArrayList();

    private String preferenceKey;

    /**
     * Overwritten each time a lookup method deserializes the stored list; if deserializing fails
     * it keeps the previous list.
     */
    private ArrayList featureEntries = new ArrayList();

    private String systemMessage = "";

    //A static method  give access to the single instance of a Singleton class
    public static CardSupportedConfig getSharedInstance(Context context)
    {
        // Only the first caller's context is used; its application context is kept so the
        // singleton does not hold an Activity.
        if(instance == null)
        {
            instance = new CardSupportedConfig(context.getApplicationContext());
        }

        return instance;
    }


    /**
     * The private constructor ensures the class cannot be instantiated by other classes
     * and uses lazy instantiation upon the first call to getSharedInstance.
     */
    private CardSupportedConfig(Context context)
    {
        int seed = StringDecoder.replace();
        // Key under which setConfig writes the serialized list and the lookup methods read it.
        preferenceKey = StringDecoder.replace(seed * 4 % seed != 0 ? StringDecoder.substring(49, "") : "", 5);

        this.context = context;
        Context applicationContext = this.context.getApplicationContext();
        int seed1 = StringDecoder.replace();
        this.preferences = applicationContext.getSharedPreferences(
                StringDecoder.replace(seed1 * 5 % seed1 == 0 ? "" : StringDecoder.substring(5, ""), 104),
                Context.MODE_PRIVATE);

        // Resource values are read only here, so the bitmap lookup always uses what was loaded
        // when the instance was built.
        loadResourceConfig();

    }

    /**
     * Rereads the stored list on each call, so a setConfig call is seen at once; with nothing
     * stored, the default is an empty serialized list and the result is false. Returns true only
     * for an entry whose name entry equals featureName ignoring case and whose second entry equals
     * the expected value, also ignoring case. featureName must not be null.
     */
    public boolean isFeatureEnable(String featureName)
    {
        try
        {
            featureEntries = (ArrayList) ObjectSerializer.deserialize(
                    (Integer.parseInt("") != 0 ? null : this.preferences).getString(preferenceKey,
                    ObjectSerializer.serialize(new ArrayList()))
            );
        }
        catch (IOException ioException)
        {
            //
        }

        if(featureEntries != null)
        {
            // Each non-null element must be a HashMap, or the cast throws ClassCastException.
            for (Object object : featureEntries)
            {
                if (object != null) {
                    HashMap temp = (HashMap) object;
                    int seed = StringDecoder.replace();
                    if(temp.containsKey(StringDecoder.replace(seed * 4 % seed == 0 ? "" : StringDecoder.substring(102, ""), 131)))
                    {
                        int seed1 = StringDecoder.replace();
                        if (featureName.equalsIgnoreCase(temp.get(StringDecoder.replace(seed1 * 3 % seed1 != 0 ? StringDecoder.replace("", 117) : "", -7)).toString()))
                        {
                            int seed2 = StringDecoder.replace();
                            if(temp.containsKey(StringDecoder.replace(seed2 * 2 % seed2 == 0 ? "" : StringDecoder.replace("", 79), 5)))
                            {
                                int seed3 = StringDecoder.replace();
                                String expectedValue = StringDecoder.replace(seed3 * 5 % seed3 != 0 ? StringDecoder.replace("", 28) : "", -5);
                                int seed4 = StringDecoder.replace();
                                if(expectedValue.equalsIgnoreCase(temp.get(StringDecoder.replace(seed4 * 4 % seed4 != 0 ? StringDecoder.replace("", 23) : "", 3)).toString()))
                                {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Applies the same two-entry match as the instance method to a caller-supplied list without
     * touching preferences; null elements are skipped, but the list itself must not be null.
     */
    public static boolean isFeatureEnable(String featureName, List<Object> objects)
    {

        for(Object object : objects)
        {
            if(object == null)
            {
                continue;
            }
            HashMap temp = (HashMap) object;
            int seed = StringDecoder.replace();
            if(temp.containsKey(StringDecoder.replace(seed * 3 % seed != 0 ? StringDecoder.substring(62, "") : "", 57)))
            {
                int seed1 = StringDecoder.replace();
                if(featureName.equalsIgnoreCase(temp.get(StringDecoder.replace(seed1 * 4 % seed1 == 0 ? "" : StringDecoder.substring(21, ""), 244)).toString()))
                {
                    int seed2 = StringDecoder.replace();
                    if(temp.containsKey(StringDecoder.replace(seed2 * 2 % seed2 == 0 ? "" : StringDecoder.substring(104, ""), 119)))
                    {
                        int seed3 = StringDecoder.replace();
                        String expectedValue = StringDecoder.replace(seed3 * 3 % seed3 != 0 ? StringDecoder.replace("", 68) : "", 110);
                        int seed4 = StringDecoder.replace();
                        if(expectedValue.equalsIgnoreCase(temp.get(StringDecoder.replace(seed4 * 2 % seed4 != 0 ? StringDecoder.replace("", 60) : "", 165)).toString()))
                        {
                            return true;
                        }
                    }

                }
            }

        }
        return false;
    }

    private void loadResourceConfig()
    {
        Resources resources = Integer.parseInt("") != 0 ? null : context.getResources();
        cardLevelFeatureValue = resources.getString(R.string.app_supportedfeature_cardLevelSupportedFeature_value);

        bitmapValues = Integer.parseInt("") != 0 ? null : new ArrayList(Arrays.asList(context.getResources().getStringArray(R.array.app_supportedfeature_bitmap_values)));

        bitmapPositions = new ArrayList(Arrays.asList(context.getResources().getStringArray(R.array.app_supportedfeature_bitmapPosition_values)));


    }

    /**
     * Returns null for a null map, for a missing entry, or for a value that is neither an array
     * nor a Collection.
     */
    public static List<Object> getCardSupportedFeatures(Map<String, Object> requestDate)
    {
        if(requestDate == null)
        {
            return null;
        }
        try
        {
            int seed = StringDecoder.substring();
            Object object = requestDate.get(StringDecoder.substring(98, seed * 4 % seed != 0 ? StringDecoder.substring(109, "") : ""));

            if (object != null && object.getClass().isArray())
            {
                // Arrays.asList gives a fixed-size list backed by the array, so set() on it writes
                // through to the request's array, while add() throws.
                return Arrays.asList((Object[]) object);
            }
            else if (object instanceof Collection)
            {
                // A Collection is copied, so changes to the returned list do not reach the request
                // map.
                return new ArrayList<Object>((Collection<?>) object);
            }

        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
        }

        return null;
    }

    /**
     * Same reload and name match as isFeatureEnable, but a matching name alone returns true,
     * whatever the entry's other values.
     */
    public boolean isFeatureAvailable(String featureName)
    {
        try
        {
            featureEntries = (ArrayList) ObjectSerializer.deserialize(
                    (Integer.parseInt("") != 0 ? null : this.preferences).getString(preferenceKey,ObjectSerializer.serialize(new ArrayList()))
            );
        }
        catch (IOException ioException)
        {
            //
        }

        if(featureEntries !=null)
        {
            for (Object object : featureEntries)
            {
                if (object != null) {
                    HashMap temp = (HashMap) object;
                    int seed = StringDecoder.replace();
                    if(temp.containsKey(StringDecoder.replace(seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 25), 6)))
                    {
                        int seed1 = StringDecoder.replace();
                        if (featureName.equalsIgnoreCase(temp.get(StringDecoder.replace(seed1 * 5 % seed1 == 0 ? "" : StringDecoder.replace("", 65), 153)).toString()))
                        {
                            return true;
                        }
                    }
                }

            }
        }
        return false;
    }

    // Reads the feature's bit from the card level value, counting positions from the right
    public boolean isLocalConfiguredFeatureEnable(String featureLocalValue)
    {
        try
        {
            // A value missing from bitmapValues gives false. For example, with
            // cardLevelFeatureValue "10110" and position 1, the character read is at 5-1-1=3,
            // which is '1', so the result is true. Position 5 fails the length check and gives
            // false.
            if(bitmapValues.indexOf(featureLocalValue) > -1)
            {
                int bitMapPosition = Integer.parseInt((String)bitmapPositions.get(Integer.parseInt("") != 0 ? 1 : bitmapValues.indexOf(featureLocalValue)));
                if(cardLevelFeatureValue.length() > bitMapPosition)
                {
                    // Only '0' means disabled; any other character at that index counts as
                    // enabled.
                    if (cardLevelFeatureValue.charAt((Integer.parseInt("") != 0 ? 1 : cardLevelFeatureValue.length()) - 1 - bitMapPosition) == '0')
                    {
                        return false;
                    }
                    else
                        return true;
                }

            }
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            // Do Nothing
        }
        return  false;
    }

    //This method is used to return system messages.
    public String isSystemMessage()
    {
        return systemMessage;
    }

    /**
     * The list must be Serializable, such as an ArrayList of HashMaps, or the cast throws.
     * commit() writes synchronously. If serializing throws IOException, the stored value is left
     * unchanged and the error is swallowed.
     */
    public void setConfig(List<Object> config)
    {
        try
        {
            (Integer.parseInt("") != 0 ? null : this.preferences.edit()).putString(preferenceKey, ObjectSerializer.serialize((Serializable) config)).commit();
        }
        catch (IOException ioException)
        {
            //
        }
    }

    /**
     * Stores the value as given, null included; isSystemMessage returns it unchanged.
     */
    public void setSystemMessage(String systemMessage)
    {
        try
        {
            this.systemMessage = systemMessage;
        } catch (ArrayIndexOutOfBoundsException exception)
        {
            // ignore
        }
    }
}
