/*
 * Extracts a zip archive into a folder and reports the outcome to Unity as OnObbUnZipFinished.
 * UnZipThread runs UnZip on a new thread, so the callback then comes from that thread. Entries
 * under the archive's first top-level folder are renamed under "android/" and written below
 * dstPath.
 */
package com.zenrivo.util;

import com.zenrivo.unity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
	
	private static final String CALLBACK_ZIP_FINISHED = "OnObbUnZipFinished";
	
	public  static void UnZipThread(final String srcPath,final String dstPath){
		(new Thread(new Runnable(){
			@Override
			public void run() {
				UnZip(srcPath, dstPath);
			}})).start();
	}
	
	/**解压zip包*/
	public static void UnZip(final String srcPath,final String dstPath) {
		System.out.println("@@@unzip srcPath="+srcPath+",dstPath="+dstPath);
		
		// State "0" means every entry was written, "1" that some entry failed or pointed outside
		// the folder, "2" that the archive could not be opened or read; the finally block sends it
		// whichever way the method ends.
		String state = "0";
	    int BUFFER = 1024;
	    String rootSrcDir = "";//zip包中的首层目录,解压时替换为android/
	    
	    try(ZipInputStream in = new ZipInputStream(new FileInputStream(srcPath))){      
	        ZipEntry entry = null;             
	        String name = "";
	        // The folder that dstPath writes into: dstPath itself when it ends with "/".
	        String dstDir = new File(dstPath + "android").getAbsoluteFile().getParentFile().getCanonicalPath() + File.separator;
	        
	        while((entry = in.getNextEntry())!=null){
	        	name = entry.getName();
	        	
	        	// Taken from the first entry whose name contains "/": "data/a.txt" gives "data/",
	        	// so it becomes "android/a.txt"; a name without "/" gives "", which is checked
	        	// again on the next entry, and meanwhile that name is prefixed with "android/"
	        	// whole.
	        	if(rootSrcDir.equals("")) rootSrcDir = name.substring(0,name.indexOf("/")+1);
	        	// Only the leading folder is replaced; a nested folder of the same name stays.
	        	if(name.startsWith(rootSrcDir)) name = "android/" + name.substring(rootSrcDir.length());
	        	
	        	File outFile = new File(dstPath + name);
	        	// An entry that would land outside that folder fails like an unwritable one.
	        	if(!outFile.getCanonicalPath().startsWith(dstDir)){
	        		state = "1";
	        		continue;
	        	}
	        	if (entry.isDirectory()){
	        		if (!outFile.exists()) outFile.mkdirs();  
	        		continue; 
	        	} 
	        	// Archives often hold no entries for their folders.
	        	outFile.getParentFile().mkdirs();
	        	try(FileOutputStream out = new FileOutputStream(outFile)){
	        		byte[] buffer = new byte[BUFFER];  
	        		int readLength = 0;      
	        		
	        		// Reading stops at the end of the current entry, so each file receives only
	        		// its own bytes.
	        		while((readLength = in.read(buffer, 0, BUFFER))!=-1){      
	        			out.write(buffer, 0, readLength);        
	        		}   
	        	}
	        	catch(Exception e){
	        		state = "1";
	        		e.printStackTrace();
	        	}
	        }
		}
	    catch(IOException e){
	        state = "2";
	        e.printStackTrace();
	    }
	    finally{
	    	MainActivity.GetInstance().CallUnity(CALLBACK_ZIP_FINISHED, state);
	    }
	    
	    System.out.println("@@@unzip success!");
	}
}
