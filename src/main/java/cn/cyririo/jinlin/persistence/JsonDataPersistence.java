/*
 * Stores objects as fastjson text in plain files. The cache pair uses the persistence directory
 * and the files pair uses the broadcast detail directory, and otherwise the two pairs run the same
 * code. A save overwrites the file with the object's JSON and its class names. A load reads the
 * whole file and returns null when no text was read. I/O failures are only logged, but parse
 * errors from fastjson are outside the try and reach the caller.
 */
package cn.cyririo.jinlin.persistence;

import com.alibaba.fastjson.JSON;
import android.util.Log;

import cn.cyririo.jinlin.JinlinAppContext;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class JsonDataPersistence implements DataPersistence {


    
    /**
     * 保存json到本地
     *
     */
    @Override
	public <E> void saveToCache(E obj, String fileName) {

        // The full path is the app-supplied directory, a separator and the given file name.
        String fullPath = JinlinAppContext.getInstance().getPersistenceDirectory() + File.separator + fileName;

        FileWriter fileWriter = null;
        try{
            // FileWriter truncates an existing file or creates a new one, and it fails if the
            // directory does not exist.
            fileWriter = new FileWriter(fullPath);
            // Written with SerializerFeature.WriteClassName. Loading parses this text back with the requested
            // clsType.
            fileWriter.write(JSON.toJSONString(obj , SerializerFeature.WriteClassName));
        }catch(Exception e){
            // The caller gets no signal of failure, and a file opened before the error may be left
            // empty or partial.
            Log.i("JSONDataPersistenceUtil", e.toString());
        }finally{
            // Closing flushes the buffered text, and without it the JSON may never reach the file.
            if(fileWriter != null){
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    
    /**
     * 从json获取obj
     */
    @Override
	public <E> E loadFromCache(String fileName, Class<E> clsType) {

        String fullPath = JinlinAppContext.getInstance().getPersistenceDirectory() + File.separator + fileName;
        
        FileReader fr = null;
        BufferedReader br = null;
        // Starting empty means that a missing or unreadable file leaves no text, which leads to
        // the null return below.
        String conent = "";
        
        try {
            fr = new FileReader(fullPath);  
        
            br = new BufferedReader(fr);  
            String line = "";  
            
            // readLine drops line terminators, so the file's lines are joined into one string.
            while((line =br.readLine()) != null)  
            {  
                conent += line;
            } 
        }catch(Exception e){
            Log.i("JSONDataPersistenceUtil", e.toString());
        }finally{
            // Closing br also closes fr, so the second close has no further effect.
            if(br != null){
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(fr != null){
                try {
                    fr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } 
        }
        
        E obj = null;
        // A missing, unreadable or empty file yields null without calling the parser.
        if(conent.length() == 0){
            
        }else{
            // Malformed text makes parseObject throw, and that exception is not caught here.
            obj = JSON.parseObject(conent, clsType);
        }
        return obj;
    }

    @Override
    public <E> E loadFromFiles(String fileName, Class<E> clsType) {

        // This is the same as loadFromCache but reads from the broadcast detail directory, so
        // files saved by saveToCache are not found here.
        String fullPath = JinlinAppContext.getInstance().getBroadcastDetailDirectory() + File.separator + fileName;

        FileReader fr = null;
        BufferedReader br = null;
        String conent = "";

        try {
            fr = new FileReader(fullPath);

            br = new BufferedReader(fr);
            String line = "";

            while((line =br.readLine()) != null)
            {
                conent += line;
            }
        }catch(Exception e){
            Log.i("JSONDataPersistenceUtil", e.toString());
        }finally{
            if(br != null){
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(fr != null){
                try {
                    fr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        E obj = null;
        if(conent.length() == 0){

        }else{
            obj = JSON.parseObject(conent, clsType);
        }
        return obj;
    }

    @Override
    public <E> void saveToFiles(E obj, String fileName) {
        // Writes the same WriteClassName JSON as saveToCache, but into the broadcast detail
        // directory read by loadFromFiles.
        String fullPath = JinlinAppContext.getInstance().getBroadcastDetailDirectory() + File.separator + fileName;

        FileWriter fileWriter = null;
        try{
            fileWriter = new FileWriter(fullPath);
            fileWriter.write(JSON.toJSONString(obj , SerializerFeature.WriteClassName));
        }catch(Exception e){
            Log.i("JSONDataPersistenceUtil", e.toString());
        }finally{
            if(fileWriter != null){
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
