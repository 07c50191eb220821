/*
 * Lazily built singleton that reads two comma-separated raw resources once, allcities into a map
 * from first column to second and supportedcities into both a map and an ordered list of
 * PairEntity. Lookups then scan those maps; nothing is reloaded after construction.
 */
package com.rentedor.vfood.support;

import android.content.res.Resources;
import android.text.TextUtils;

import com.rentedor.framework.util.Logger;
import com.rentedor.framework.util.MyApplication;
import com.rentedor.vfood.R;
import com.rentedor.vfood.entity.PairEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CityRegistry
{
    /**
     * Keyed by the first column of supportedcities, valued by the second.
     */
    private HashMap supportedCities;//已开通的城市
    /**
     * Keyed by the first column of allcities; findCityIdByName matches on the second column and
     * returns the first.
     */
    private HashMap cityNameToId;//所有城市与id
    /**
     * Same lines as supportedCities but in file order and keeping duplicates, as PairEntity with
     * name from the first column and value from the second.
     */
    private ArrayList supportedCityList;//已开通的城市
    
    private static CityRegistry instance;

    private CityRegistry()
    {
        // The two loads are independent; each resets and fills its own collections.
        loadAllCities();
        loadSupportedCities();
    }

    public static CityRegistry getInstance()
    {
        // Not synchronized; the first call loads both resources on the calling thread.
        if (instance == null)
        {
            instance = new CityRegistry();
        }

        return instance;
    }
    
    private void loadSupportedCities()
    {
        this.supportedCities = new HashMap();
        this.supportedCityList = new ArrayList();
        
        //load supported city information
        try
        {
            InputStream inputStream = MyApplication.getInstance().getResources()
                .openRawResource(R.raw.supportedcities);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                inputStream));
            
            String lineText = null;
            // Reading stops at end of stream (readLine returns null) and also at the first empty
            // line, so anything after a blank line is ignored.
            while (!TextUtils.isEmpty(lineText = bufferedReader.readLine()))
            {
                // A non-empty line without a comma makes parts[1] throw
                // ArrayIndexOutOfBoundsException, which neither catch handles; it leaves the
                // constructor, instance stays null and the next getInstance tries again.
                String[] parts = lineText.split(",");
                // A repeated first column overwrites the map value, while the list below keeps
                // every line, so the map and the list sizes can differ.
                this.supportedCities.put(parts[0].trim(), parts[1].trim());
                
                PairEntity cityEntity = new PairEntity();
                cityEntity.setName(parts[0].trim());
                cityEntity.setValue(parts[1].trim());
                
                this.supportedCityList.add(cityEntity);
            }
        }
        catch (Resources.NotFoundException e1)
        {
            // After a missing resource or read error the collections stay non-null but may be
            // partly filled, and the registry is kept as it is.
            e1.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        Logger.d("supportedCitiesMap size = " + supportedCities.size());
        Logger.d("supportedCitiesLst size = " + supportedCityList.size());
    }
    
    private void loadAllCities()
    {
        this.cityNameToId = new HashMap();
        
        //load all city information
        try
        {
            InputStream inputStream = MyApplication.getInstance().getResources()
                .openRawResource(R.raw.allcities);
            
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                inputStream));
            
            String lineText = null;
            while (!TextUtils.isEmpty(lineText = bufferedReader.readLine()))
            {
                String[] parts = lineText.split(",");
                this.cityNameToId.put(parts[0].trim(), parts[1].trim());
            }
        }
        catch (Resources.NotFoundException e1)
        {
            e1.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        
        Logger.d("initAllcities size = " + this.cityNameToId.size());
    }
    
    public boolean isSupportedCity(String cityId)
    {
        if (TextUtils.isEmpty(cityId))
        {
            return false;
        }

        // A linear scan that returns true only when a key, the first column of supportedcities,
        // equals cityId exactly; null or empty input returns false.
        Iterator iter = this.supportedCities.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry entry = (Map.Entry) iter.next();
            String cityIdInMap = (String) entry.getKey();

            // 判断城市id是否被支持
            if (cityIdInMap.equals(cityId))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 通过城市名称，查找所属城市
     */
    public String findCityIdByName(String cityName)
    {
        if (TextUtils.isEmpty(cityName))
        {
            return null;
        }

        // Matches cityName against the second column of allcities and returns the first column of
        // the first match found; if several entries share a name, HashMap iteration order decides
        // which one is returned.
        Iterator iter = this.cityNameToId.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry entry = (Map.Entry) iter.next();
            if (((String) entry.getValue()).equals(cityName))
            {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    public ArrayList getSupportedCityList()
    {
        // Returns the registry's own list, so changes made by a caller are seen by every later
        // caller.
        return supportedCityList;
    }
    
}
