/*
 * Converts between Maps and JSON text with json-simple and writes a map's entries to the Android
 * info log.
 */
package com.lg.das;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * 공통 기능 유틸리티
 *
 */
public class RestUtil {

	/**
	 * Map 객체를 JSON 문자열로 변환
	 * 
	 * @param jsonmap Map
	 * @return String json format 값
	 */
	@SuppressWarnings({"unchecked","rawtypes"})
	public static String mapToString(Map jsonmap) {
		
        return JSONObject.toJSONString(jsonmap);

	}
	
	@SuppressWarnings("rawtypes")
	public static Map stringToMap(String jsonstr) {
		
		JSONParser jsonParser = new JSONParser();
        Map jsonmap = null;
		try {
			// Only a top-level JSON object casts to Map; malformed text prints the stack trace and
			// returns null, while a top-level array or bare value throws ClassCastException, which
			// this catch does not stop.
			jsonmap = (Map)jsonParser.parse(jsonstr);
		} catch (ParseException e) {
			e.printStackTrace();
		}

        return jsonmap;

	}
	
	public static void drawMapData(Map map){
		
		// A null map logs nothing, not even the separator lines; an entry with a non-String key is
		// skipped by the inner catch.
		if(map == null){
			return;
		}
		
		Log.i("", "#####################################################");
		
		try{
			
			Set headerkey = map.keySet();
			Iterator headerkeyitor = headerkey.iterator();
			while( headerkeyitor.hasNext() ){
				try{
					String key = (String)headerkeyitor.next();
					Log.i("drawMapData", key + " : " + map.get(key) );
				}catch(Exception e){}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		Log.i("", "#####################################################");
	}
}
