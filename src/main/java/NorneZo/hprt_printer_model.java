/*
 * Wraps three native lookups from the hprt_printer_model library and turns any Java exception into
 * the result -999. The two property getters let native code fill a private 500-byte array, then
 * copy it into the caller's buffer only when the native result is 0.
 */
package NorneZo;

import android.util.Log;

public class hprt_printer_model {
	
	
	/**
	 * Sets both the size of the scratch array and the max_len passed to native code, so caller
	 * buffers must hold as many bytes as the reported length.
	 */
	int bufferSize=500;
	
	public int hprt_printer_model_get_info_by_name(String name,int[] buffer_len,int[] buffer)
	{
		try
		{
			
			// The caller's arrays are passed straight through, so native code writes into them
			// directly.
			return hprt_printer_model_get_info_by_name_wrap(name, buffer_len, buffer);
			
		}
		catch(Exception e)
		{
			Log.d("NorneZo", "hprt_printer_model --> hprt_printer_model_get_info_by_name "+e.getMessage());
			return -999;
		}
		
		
	}
	public int hprt_printer_model_name_get_property(String name,int property,int[] buffer_len,byte[] buffer)
	{
		try
		{
			
			
			byte[] out=new byte[bufferSize];
			int[] out_len=new int[1];
			
			// out_len receives the byte count written; on a nonzero result the caller's buffer is
			// left untouched.
			int result=hprt_printer_model_name_get_property_wrap(name, property, buffer_len, out, bufferSize, out_len);
			if(result==0)
			{
				for(int i=0;i<out_len[0];i++)
				{
					buffer[i]=out[i];
				}
			}
			
			return result;
		}
		catch(Exception e)
		{
			Log.d("NorneZo", "hprt_printer_model --> hprt_printer_model_name_get_property "+e.getMessage());
			return -999;
		}
		
		
	}
	public int hprt_printer_model_id_get_property(int id,int property,int[] buffer_len,byte[] buffer,int[] len)
	{
		try
		{
			
			byte[] out=new byte[bufferSize];
			
			// Here the caller's len array receives the count, so the caller sees it even when the
			// copy is skipped.
			int result=this.hprt_printer_model_id_get_property_wrap(id, property, buffer_len, out, bufferSize, len);
			if(result==0)
			{
				for(int i=0;i<len[0];i++)
				{
					buffer[i]=out[i];
				}
			}
			
			return result;
		}
		catch(Exception e)
		{
			Log.d("NorneZo", "hprt_printer_model --> hprt_printer_model_id_get_property "+e.getMessage());
			return -999;
		}
		
		
	}
	public native int hprt_printer_model_get_info_by_name_wrap(String name,int[] buffer_len,int[] buffer);
	public native int hprt_printer_model_name_get_property_wrap(String name,int property,int[] buffer_len,byte[] buffer,int max_len,int[] len);
	public native int hprt_printer_model_id_get_property_wrap(int id,int property,int[] buffer_len,byte[] buffer,int max_len,int[] len);
	
	


	static
	{
		// Runs at class load, before any native method here can be called.
		System.loadLibrary("hprt_printer_model");
	}
}
