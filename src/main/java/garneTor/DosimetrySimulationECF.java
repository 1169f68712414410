/*
 * Reads a single-column file: the first line becomes exposureHeader, and each later line becomes
 * one predicted biomarker value, kept in file order in biomarkerPredicted.
 */
package garneTor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DosimetrySimulationECF {
	public ArrayList<Float> biomarkerPredicted;
	public String exposureHeader;
	/**
	 * Stays null, with errorCount 0, when reading succeeds; only the catch sets these fields.
	 */
	public String error;
	public int errorCount;
	
	
	 
	public DosimetrySimulationECF (File file){
		try {
			ArrayList<Float> bmPred = new ArrayList<Float>();
			FileInputStream bmFile = new FileInputStream(file);								
			InputStreamReader in = new InputStreamReader(bmFile);
			BufferedReader br = new BufferedReader(in);
			String line = br.readLine();
			exposureHeader=line.trim();
			while ((line = br.readLine()) != null)
				bmPred.add(Float.valueOf(line.trim()));
		
			
			this.biomarkerPredicted = bmPred;
		} catch (Exception ex) {
			if(errorCount==0){errorCount++;error = "Unspecified File Problem";}
			
			System.out.println(ex);
		}
	}
		
}
