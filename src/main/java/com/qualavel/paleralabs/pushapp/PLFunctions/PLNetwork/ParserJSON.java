/*
 * Parses a JSON reply whose boolean "status" decides what is kept: when true, tipo 0 keeps
 * result.pregunta, tipo 1 keeps result, and any other tipo leaves result null.
 */
package com.qualavel.paleralabs.pushapp.PLFunctions.PLNetwork;

import org.json.JSONObject;

public class ParserJSON
{
	private boolean status = false;
	private JSONObject result = null;

	public ParserJSON( String cadena, int tipo )
	{	
		try
		{
			// Creando el JSONObject desde el String
			JSONObject controlJSON = new JSONObject( cadena );
			// Malformed text, a missing key or a missing nested object throws here, and the catch
			// resets status to false.
			status = controlJSON.getBoolean("status");

			if( status )
			{
				switch ( tipo )
				{
					case 0:
						result = controlJSON.getJSONObject("result").getJSONObject("pregunta");
						break;
					case 1:
						result = controlJSON.getJSONObject("result");
						break;

					default:
						break;
				}
			}

		}
		catch ( Exception ex )
		{ status = false; ex.printStackTrace(); }
	}

	public JSONObject getResult()
	{ return result; }

	public boolean Status()
	{ return status; }
}
