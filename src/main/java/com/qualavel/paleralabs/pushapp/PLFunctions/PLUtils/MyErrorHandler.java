/*
 * Integer codes that callers write into error[0]: OK is zero, and the others mark connection, JSON
 * or photo failures.
 */
package com.qualavel.paleralabs.pushapp.PLFunctions.PLUtils;

public class MyErrorHandler
{

	/** ERRORES **/
	public static final int OK 			= 0;
	public static final int ERROR_CONEXION 	= 1;
	public static final int ERROR_JSON 	= 2;
	public static final int ERROR_FOTO 	= 3;


	public static void main(String[] args) 
	{
	}

}
