package com.qualavel.paleralabs.pushapp.PLFunctions.PLNetwork;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.util.ArrayList;

/**
 * Una llamada HTTP a una URL: devuelve el cuerpo de la respuesta, o null si falla.
 */
@SuppressWarnings("deprecation")
public class Llamada
{
	private String URL;

	public Llamada( String URL )
	{ this.URL = URL; }

	/** GET con los parametros en la query de la URL. Los parametros pueden ser null. */
	public String PeticionGet( ArrayList<NameValuePair> params )
	{
		// A malformed URL and any network or reading failure all give null, the same as an answer
		// whose status isn't 200.
		try
		{
			URIBuilder builder = new URIBuilder( URL );
			if( params != null )
			{ builder.addParameters( params ); }
			return ejecutar( new HttpGet( builder.build() ) );
		}
		catch ( Exception ex )
		{ return null; }
	}

	/** POST con los parametros como formulario. Los parametros pueden ser null. */
	public String PeticionPost( ArrayList<NameValuePair> params )
	{
		try
		{
			HttpPost post = new HttpPost( URL );
			// With no parameters the POST is sent without a body.
			if( params != null )
			{ post.setEntity( new UrlEncodedFormEntity( params, "UTF-8" ) ); }
			return ejecutar( post );
		}
		catch ( Exception ex )
		{ return null; }
	}

	/**
	 * A new client is made for each call, and its connections are shut down in finally even when
	 * reading fails.
	 */
	private String ejecutar( HttpUriRequest request ) throws Exception
	{
		DefaultHttpClient client = new DefaultHttpClient();
		try
		{
			HttpResponse response = client.execute( request );
			// The body is read before the status is checked, so it is consumed on every answer. On
			// a status other than 200 it is then dropped.
			String body = EntityUtils.toString( response.getEntity(), "UTF-8" );
			return ( response.getStatusLine().getStatusCode() == HttpStatus.SC_OK ) ? body : null;
		}
		finally
		{ client.getConnectionManager().shutdown(); }
	}
}
