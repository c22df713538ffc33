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
		
		String state = "0";
	    int BUFFER = 1024;
	    String rootSrcDir = "";//zip包中的首层目录,解压时替换为android/
	    
	    try{      
	        ZipEntry entry = null;             
	        ZipInputStream in = new ZipInputStream(new FileInputStream(srcPath));  
	        String name = "";
	        
	        while((entry = in.getNextEntry())!=null){
	        	name = entry.getName();
	        	
	        	if(rootSrcDir.equals("")) rootSrcDir = name.substring(0,name.indexOf("/")+1);
	        	name=name.replace(rootSrcDir, "android/");
	        	
	        	if (entry.isDirectory()){
	        		File fDir = new File(dstPath + name);   
	        		if (!fDir.exists()) fDir.mkdirs();  
	        		continue; 
	        	} 
	        	String srcPathNew = new String(dstPath + name);
	        	try{
	        		FileOutputStream out = new FileOutputStream(srcPathNew);
	        		byte[] buffer = new byte[BUFFER];  
	        		int readLength = 0;      
	        		
	        		while((readLength = in.read(buffer, 0, BUFFER))!=-1){      
	        			out.write(buffer, 0, readLength);        
	        		}   
	        		out.close(); 
	        	}
	        	catch(Exception e){
	        		state = "1";
	        		e.printStackTrace();
	        	}
	        }
	        
	        in.close();  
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
