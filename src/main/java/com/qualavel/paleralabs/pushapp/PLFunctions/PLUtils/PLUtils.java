package com.qualavel.paleralabs.pushapp.PLFunctions.PLUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.qualavel.paleralabs.pushapp.PLFunctions.PLApplication.PLApplication;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLNetwork.Llamada;
import com.qualavel.paleralabs.pushapp.PLFunctions.PLNetwork.ParserJSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class PLUtils
{	
    /**
     * 
     * Metodo que descarga una imagen.
     * 
     * @param URL: URL de la imagen donde se encuentra alojada,
     * @param res: Recurso donde se debe guardar la imagen descargada,
     * @param error: Array que contendra el tipo de error (si lo hay).
     * 
     * @return Instancia de la imagen descargada.
     * 
     */
    public static Drawable descargarImagen ( String URL, Resources res, int[] error ) 
    {
        // A fresh client per call, so no connection is reused between downloads; it is shut down
        // when the call ends.
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet getRequest = new HttpGet( URL );

        try 
        {
            HttpResponse response = client.execute( getRequest );
            final int statusCode = response.getStatusLine().getStatusCode();
            // Any status other than 200 counts as a connection error and returns null without
            // reading the body.
            if ( statusCode != HttpStatus.SC_OK )
            { 
                Log.w( "ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + URL ); 
                error[0] = MyErrorHandler.ERROR_CONEXION;
                return null;
            }
            
            final HttpEntity entity = response.getEntity();
            
            Bitmap bitmap = null;
            
            // With no entity, bitmap stays null and a BitmapDrawable wrapping null is still returned,
            // so the result is not null on this path.
            if ( entity != null ) 
            {
                InputStream inputStream = null;
                try 
                {
                    inputStream = entity.getContent(); 
                    // decodeStream returns null for bytes it cannot decode; that null is also
                    // wrapped rather than reported through error.
                    bitmap = BitmapFactory.decodeStream(inputStream); 
                }  
                finally 
                {
                    if ( inputStream != null )
                    { inputStream.close(); }
                    // Consuming the entity after closing the stream releases the connection even
                    // if decoding threw.
                    entity.consumeContent();
                }
            }       
            
            return new BitmapDrawable(res, bitmap);
        } 
        catch (Exception e) 
        {
            // Could provide a more explicit error message for IOException or IllegalStateException
            getRequest.abort();
            Log.e("ImageDownloader", "Something went wrong while" + " retrieving bitmap from " + URL + " " + e.toString());
            // error[0] is written only on failure; on success the caller's value is left as it
            // was.
            error[0] = MyErrorHandler.ERROR_CONEXION;
        }
        finally
        { client.getConnectionManager().shutdown(); }
        
        return null;    
    }
    
    /**
     * 
     * Devulve un Bitmap reducido en tamano para evitar una excepcion OutOfMemory.
     * 
     * @param  vi:
     * 		   La vista en donde se mostrara la imagen.
     * @param  Image Number: 
     *         La imagen que se muestra.
     * @param  reqWidth: 
     *         Ancho que tendra mostrara la imagen.
     * @param reqHeight: 
     *        Altura que tendra mostrara la imagen.
     * @return 
     *         Un Bitmap de menor tamano.
     */
    public static Bitmap decodeSampled( View vi, int ImageNumber, int reqWidth, int reqHeight ) 
    {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(vi.getResources(), ImageNumber, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);             
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        
        // The second decode is subsampled, then scaled exactly to fit within reqWidth by
        // reqHeight.
        return scaleImage(BitmapFactory.decodeResource(vi.getResources(), ImageNumber, options), reqWidth, reqHeight);
    }
    
    /**
     * 
     * Metodo que calcula el escalar minimo para una imagen.
     * 
     * @param	bm: 
     * 			Imagen.
     * 
     * @param	reqWidth: 
     * 			Ancho de la pantalla.
     * 			
     * @param	reqHeight: 
     * 			Alto de la pantalla.
     *	
     * @param 	res: 
     * 			Recursos de la aplicacion.
     * 			
     * @return 	Escalar (float).
     * 
     */
    public static float CalcularScale ( Drawable bm, int reqWidth, int reqHeight , Resources res)
    {
    	// Image Dimensions
    	int imgWidth = bm.getIntrinsicWidth();
    	int imgHeight = bm.getIntrinsicHeight();
    	
    	float ratio_pantalla = ( (float) reqWidth ) / reqHeight;
    	float scale_n = -1f;
    	// New dimensions for the differents ratios
    	float newHeight;
    	float newWidth;
    	// If the image is wider than the target ratio, width limits the fit, else height does.
    	// Example: 2000x1000 into 1000x1000 gives ratio 2 >= 1, so scale 1000/2000 = 0.5.
    	if (  ( ( (float) imgWidth ) / imgHeight ) >= ratio_pantalla )
    	{
	    	// Math.min means the scale never exceeds 1, so small images are never enlarged.
	    	newWidth = Math.min ( imgWidth, reqWidth );                   
	    	newHeight = ( newWidth * imgHeight) / imgWidth;
	    	scale_n = ( float ) newWidth / imgWidth;    	
    	}
    	else
    	{
	    	newHeight = Math.min ( imgHeight , reqHeight );
	    	newWidth = ( newHeight *  imgWidth  ) / imgHeight ;
	    	scale_n = ( float ) newHeight / imgHeight;    	
    	}
    		
    	return scale_n;
    }

    /**
     * Metodo que escala una imagen.
     * 
     * @param bm
     *            Imagen a escalar
     * @param reqWidth
     *            Ancho de la pantalla
     * @param reqHeight
     *            Alto de la pantalla
     * 
     * @return Imagen escalada
     */
    public static Bitmap scaleImage( Bitmap bm, int reqWidth, int reqHeight ) 
    {
    	// Image Dimensions
    	int imgWidth = bm.getWidth();
    	int imgHeight = bm.getHeight();
    	
    	// CreateMatrix for the manipulation.
    	Matrix scale = new Matrix();
    	// New dimensions for the differents ratios
    	int newHeight;
    	int newWidth;
    	float scale_n = -1f;
    	float ratio_pantalla = ( (float) reqWidth ) / reqHeight;
    	float ratio_img  = ( (float) imgWidth )/ imgHeight;
    	// Same fit rule as CalcularScale: the limiting side decides one uniform scale for both
    	// axes, keeping the aspect ratio.
    	if ( ratio_img >= ratio_pantalla )
    	{
	    	newWidth = Math.min ( imgWidth, reqWidth );                   
	    	newHeight = ( newWidth * imgHeight) / imgWidth;
	    	scale_n = ( (float) newWidth ) / imgWidth;
    	}
    	else
    	{
	    	newHeight = Math.min ( imgHeight , reqHeight );
	    	newWidth = ( newHeight *  imgWidth  ) / imgHeight ;
	    	scale_n = ( (float) newHeight ) / imgHeight;
    	}
		scale.postScale( scale_n, scale_n );    	
    	// createBitmap with the matrix yields about newWidth by newHeight; the source bitmap is
    	// not recycled here.
    	bm = Bitmap.createBitmap( bm, 0, 0, imgWidth, imgHeight , scale, false);
		System.gc();
		    	    	
		return bm;
    }
    
    /**
     * 
     * Calcula el tamano de la imagen en memoria.
     * 
     * @param options:
     *        Opciones de decodificacio de la imagen.
     * @param reqWidth: 
     *        Ancho que tendra mostrara la imagen.
     * @param reqHeight: 
     *        Altura que tendra mostrara la imagen.
     * @return Tamano de la imagen.
     * 
     */
    public static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight ) 
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        
        // Subsampling applies only when either side is larger than requested; otherwise 1 keeps
        // full size.
        if (height > reqHeight || width > reqWidth) 
        {
            // Calculate ratios of height and width to requested height and width
            if ( width > height )
            { inSampleSize = Math.round((float) height / (float) reqHeight); }
            else
            { inSampleSize = Math.round((float) width / (float) reqWidth); }
        }
        return inSampleSize;
    }	
	
    /**
     * 
     * Guarda una imagen en ubicacion externa. path
     * @return false si no se pudo guardar.
     */
    public static boolean saveImage ( Bitmap myBitmap, String nameFile )
    {
    	// Writes to the root of external storage, which needs the write permission at runtime.
    	String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root);     
        File file = new File (myDir, nameFile);
        
        // An existing file with the same name is replaced.
        if (file.exists()) 
        { file.delete(); }
        try ( FileOutputStream out = new FileOutputStream(file) )
        {
          // JPEG at quality 90; any alpha channel is lost.
          myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
          out.flush();
        } 
        catch (Exception e) 
        { e.printStackTrace(); return false; }
        return true;
    }
    
    /** Constante para conexion por metodo GET. */
    public static int GET = 1;
    /** Constante para conexion por metodo POST. */
    public static int POST = 0;

    /**
     * Metodo que devuelve un objeto JSON del parametro recibido.
     * @param URL
     * 		  Direccion de donde extraer los datos..
     * @param params
     * 		  Parametros para realizar la peticion. Puede ser null.
     * @param modo
     * 		  Modo de realizar la conexion. GET o POST.
     * @param error
     * 		  Array donde se guardara el tipo de error (si lo hubiere).
     *
     * @return JSONObject resultante de la conexion con el servidor.
     */
    public static JSONObject obtenerJSONObject( String URL, ArrayList<NameValuePair> params, int modo, int[] error )
    {
    	JSONObject resultado = null;
    	
    	Llamada conexion = new Llamada( URL );
    	String resultadoRequest = null;
    	
    	// A modo other than GET or POST returns null without touching error[0].
    	if( modo == PLUtils.GET )
    	{ resultadoRequest = conexion.PeticionGet( params ); }
    	else if( modo == PLUtils.POST )
    	{ resultadoRequest = conexion.PeticionPost( params ); }
    	else
    	{ return resultado; }
    	
    	// A null response body means the request failed; a body whose status is false or is not
    	// valid JSON maps to ERROR_JSON.
    	if( resultadoRequest != null )
    	{
    		// Mode 1 returns the whole result object.
    		ParserJSON parser = new ParserJSON( resultadoRequest, 1 );
    		if( parser.Status() )
    		{
    			error[0] = MyErrorHandler.OK;
    			resultado = parser.getResult();
    		}
    		else
    		{ error[0] = MyErrorHandler.ERROR_JSON; }
    	}
    	else
    	{ error[0] = MyErrorHandler.ERROR_CONEXION; }
    	
    	return resultado;
    		
    }
    
    /**
     * Metodo que devuelve un JSONArray del objeto JSONObject.
     * @param objeto
     * 			JSONObject.
     * @param nombre
     * 			Nombre de la etiqueta JSONArray.
     * @return Objeto JSONArray o null si no existe.
     */
    public static JSONArray obtenerJSONArray( JSONObject objeto, String nombre )
    {
    	JSONArray resultado = null;
    	try 
    	{
			// A missing key or a non-array value both return null.
			resultado = objeto.getJSONArray( nombre );
		} 
    	catch (JSONException e) 
    	{ }
    	
    	return resultado;
    }
    
    public static Bitmap scaleImage(Bitmap bm, float mScaleFactor) 
    {
        return scaleImage( bm, mScaleFactor, mScaleFactor );    
    }
    
    public static Bitmap scaleImage(Bitmap bm, float mScaleFactorx, float mScaleFactory) 
    {
    	// Image Dimensions
    	int imgWidth = bm.getWidth();
    	int imgHeight = bm.getHeight();
    	// CreateMatrix for the manipulation.
    	Matrix scale = new Matrix();
		scale.postScale( mScaleFactorx, mScaleFactory );    	
    	bm = Bitmap.createBitmap( bm, 0, 0, imgWidth, imgHeight , scale, false);
		System.gc();
		    	    	
		return bm;
    }
    
    /**
     * Metodo para cambiar el lenguaje.
     * @param language_
     * 		  Lenguaje a realizar el cambio.
     */
    public static void changeLanguage( String language_ ) 
    {
    	Context c_ = PLApplication.getAppContext();
        // An empty string leaves the current locale untouched; a null argument throws.
        if ( !language_.equalsIgnoreCase("") ) 
        {
            Locale myLocale = new Locale(language_);
            Locale.setDefault(myLocale);
            // A new Configuration carries only the locale, so other fields of the current
            // configuration are not copied into it.
            Configuration config = new Configuration();
            config.locale = myLocale;
            c_.getResources().updateConfiguration( config, c_.getResources().getDisplayMetrics( ) );
        }
        
    }
    
	/**
	 * Metodo que comparte una noticia/texto.
	 * @param share_text
	 * 		  Texto con la informacion basica de la noticia.
	 * @param share_subject
	 * 		  Texto con un cuerpo descriptivo.
	 */
	public static void share( String share_text, String share_subject )
	{
		Context context_=PLApplication.getAppContext().getApplicationContext();
   	    Intent intent = new Intent( Intent.ACTION_SEND );
   	    // NEW_TASK is required because the activity is started from the application context, not
   	    // from an Activity.
   	    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
   	    intent.setType( "text/plain" );
   	    intent.putExtra( Intent.EXTRA_TEXT, share_text );
   	    intent.putExtra( Intent.EXTRA_SUBJECT, share_subject );
   	    Intent intent_share = Intent.createChooser( intent, "Share" );
   	    intent_share.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
   	    context_.startActivity( intent_share );
	}

	/**
	 * Metodo para puntuar la actual aplicacion que se esta ejecutando.
	 */
	public static void rateApp() 
	{
	
    	Uri uri = Uri.parse( "market://details?id=" + PLApplication.PackageName() );
    	Intent rateAppIntent = new Intent( Intent.ACTION_VIEW, uri );
    	rateAppIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
    	
    	// Starts only if some app handles market: links; otherwise it does nothing.
    	if ( PLApplication.getAppContext().getPackageManager().queryIntentActivities( rateAppIntent, 0 ).size() > 0)
    	{
    	    PLApplication.getAppContext().getApplicationContext().startActivity( rateAppIntent );
    	}
    	
	}

	public static void rateApp( String package_name )
	{
		
    	Uri uri = Uri.parse("market://details?id=" + package_name );
    	Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
    	rateAppIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
    	
    	if ( PLApplication.getAppContext().getPackageManager().queryIntentActivities( rateAppIntent, 0 ).size() > 0)
    	{
    	    PLApplication.getAppContext().getApplicationContext().startActivity( rateAppIntent );
    	}
    	
	}	
	
	public static void addView() 
	{
	}
	
	/**
	 * Metodo que obtiene el idioma
	 * @return String con el nombre del idioma del dispositivo.
	 */
	public static String getLanguage()
	{return Locale.getDefault().getDisplayName();}
	
	/**
	 * Obtiene el ANDROID_ID del dispositivo.
	 * @return String con el identificador del dispositivo.
	 */
	public static String getDeviceId()
	{
		return Settings.Secure.getString(PLApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);	
	}

	public static void checkApp( String package_name )
	{
		try
		{ openApp( package_name ); }
		catch( PackageManager.NameNotFoundException e )
		{ rateApp( package_name ); }
	}
	
	public static void openApp( String package_name ) throws PackageManager.NameNotFoundException
	{
		Context c = PLApplication.getAppContext();
		PackageManager manager = c.getPackageManager();
		Intent i = manager.getLaunchIntentForPackage( package_name );
		// getLaunchIntentForPackage returns null for a missing or non-launchable package; this is
		// turned into NameNotFoundException so that checkApp can fall back to the store page.
		if ( i == null ) 
		{ throw new PackageManager.NameNotFoundException(); }
		i.addCategory( Intent.CATEGORY_LAUNCHER );
		i.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
		c.startActivity( i );
	}
}
