/*
 * Sends GET, POST, PUT and DELETE requests with Apache HttpClient and returns the response body
 * parsed into a JSON-object Map. Each call builds its own DefaultHttpClient with a 5000 ms connect
 * timeout and a 15000 ms socket timeout, copies the header map onto the request, executes it and
 * passes the body text to RestUtil.stringToMap. The connection manager is then shut down in
 * finally, so calls share no client or connection. POST and PUT join ip and uri and carry a UTF-8
 * string body; GET and DELETE take one full uri. Any exception in the try leaves the returned Map
 * null.
 */
package com.lg.das;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class RestHttpClientService {

	@SuppressWarnings({"rawtypes" })
	public Map httpGetSend(String uri, Map header) throws Exception {
		
		DefaultHttpClient httpClient = null;
		HttpResponse response = null;
		Map resultMap = null;

		try {

			HttpParams params = new BasicHttpParams();
			// The connect timeout bounds opening the connection and the socket timeout bounds each
			// wait for data, so a server that accepts but stays silent for 15 s raises a timeout
			// that the catch turns into a null result.
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 15000);

			httpClient= new DefaultHttpClient(params);
			
			HttpGet getRequest = new HttpGet(uri);

			//Copy the supplied headers onto the request
			if(header != null){
				
				Set headerkey = header.keySet();
				Iterator headerkeyitor = headerkey.iterator();
				while( headerkeyitor.hasNext() ){
					// A non-String key or value throws ClassCastException, caught per entry so
					// only that header is dropped and the rest are still copied; setHeader
					// replaces any earlier header of the same name.
					try{
						String key = (String)headerkeyitor.next();
						getRequest.setHeader(key,  (String)header.get(key));
					}catch(Exception e){}
				}
			}
						
			//Send the request
			response = httpClient.execute(getRequest);

	        HttpEntity entity = response.getEntity();
		    // The status code is not checked, so an error status with a JSON-object body still
		    // yields a Map; a malformed body makes stringToMap return null, and a JSON-array body
		    // throws from its cast into the catch below, both leaving resultMap null.
		    String responseString = EntityUtils.toString(entity);
			resultMap = RestUtil.stringToMap(responseString);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;		
	}
	
	@SuppressWarnings({"rawtypes" })
	public Map httpPostSend(String ip, String uri, Map header, String json, String contentType) throws Exception {

		DefaultHttpClient httpClient = null;
		HttpResponse response = null;
		Map resultMap = null;
		try {

			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 15000);

			httpClient= new DefaultHttpClient(params);
			
			HttpPost postRequest = new HttpPost(ip+uri);
			
			//Copy the supplied headers onto the request
			if(header != null){
				
				Set headerkey = header.keySet();
				Iterator headerkeyitor = headerkey.iterator();
				while( headerkeyitor.hasNext() ){
					try{
						String key = (String)headerkeyitor.next();
						postRequest.setHeader(key,  (String)header.get(key));
					}catch(Exception e){}
				}
			}
			
			//Set the request post body; JSON unless another content type is given
			
			StringEntity userEntity = new StringEntity(json, "UTF-8");
			
			// A null contentType falls back to IntegrationConstants.CONTENT_TYPE; a given value is
			// used as-is, while the body bytes are UTF-8 encoded either way.
			if(contentType == null){
				userEntity.setContentType(IntegrationConstants.CONTENT_TYPE);
			}else{
				userEntity.setContentType(contentType);
			}
		    postRequest.setEntity(userEntity);

			//Send the request
			response = httpClient.execute(postRequest);

	        HttpEntity entity = response.getEntity();
		    String responseString = EntityUtils.toString(entity);
			resultMap = RestUtil.stringToMap(responseString);
			

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	@SuppressWarnings({"rawtypes"})
	public Map httpPutSend(String ip, String uri, Map header, String json, String contentType) throws Exception {
			
		DefaultHttpClient httpClient = null;
		HttpResponse response = null;
		// Unlike the GET and POST methods, a failure here prints no stack trace, so a null return
		// is the only sign of an error.
		Map resultMap = null;

		try {

			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 15000);

			httpClient= new DefaultHttpClient(params);
			
			HttpPut putRequest = new HttpPut(ip+uri);
			
			//Copy the supplied headers onto the request
			if(header != null){
				
				Set headerkey = header.keySet();
				Iterator headerkeyitor = headerkey.iterator();
				while( headerkeyitor.hasNext() ){
					try{
						String key = (String)headerkeyitor.next();
						putRequest.setHeader(key,  (String)header.get(key));
					}catch(Exception e){}
				}
			}
			
			//Set the request body; JSON unless another content type is given
			StringEntity userEntity = new StringEntity(json, "UTF-8");
			if(contentType == null){
				userEntity.setContentType(IntegrationConstants.CONTENT_TYPE);
			}else{
				userEntity.setContentType(contentType);
			}
		    putRequest.setEntity(userEntity);

	
			//Send the request
			response = httpClient.execute(putRequest);
			
	        HttpEntity entity = response.getEntity();
		    String responseString = EntityUtils.toString(entity);
			resultMap = RestUtil.stringToMap(responseString);

		} catch (Exception e) {

		} finally {

			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}

	@SuppressWarnings({"rawtypes" })
	public Map httpDeleteSend(String uri, Map header) throws Exception {

		DefaultHttpClient httpClient = null;
		HttpResponse response = null;
		Map resultMap = null;
		
		try {
			
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 15000);
			
			httpClient= new DefaultHttpClient(params);
			
			// The uri is used whole, as in the GET method, with no ip prefix and no request body.
			HttpDelete deleteRequest = new HttpDelete(uri);
			
			//Copy the supplied headers onto the request
			if(header != null){
				
				Set headerkey = header.keySet();
				Iterator headerkeyitor = headerkey.iterator();
				while( headerkeyitor.hasNext() ){
					try{
						String key = (String)headerkeyitor.next();
						deleteRequest.setHeader(key,  (String)header.get(key));
					}catch(Exception e){}
				}
			}
			
			//Send the request
			response = httpClient.execute(deleteRequest);
			
	        HttpEntity entity = response.getEntity();
		    String responseString = EntityUtils.toString(entity);
			resultMap = RestUtil.stringToMap(responseString);

		} catch (Exception e) {

		} finally {

			httpClient.getConnectionManager().shutdown();
		}
		return resultMap;
	}
}
