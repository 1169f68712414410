/*
 * Holds one prior probability per exposure, either read from a two-column file that is checked
 * against the dosimetry exposures or spread evenly. Problems set error and errorCount rather than
 * throwing, and the first one found is kept.
 */
package garneTor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class Priors {
	public Float[] priorProb;
	public String error;
	public int errorCount;
	
	 
	public Priors (Float[] exposures, File file){
		errorCount = 0;
		error = "";
		try {
			Float[] pri = new Float[exposures.length];
			FileInputStream priorsFile = new FileInputStream(file);								
			InputStreamReader in = new InputStreamReader(priorsFile);
			BufferedReader br = new BufferedReader(in);
			int i = 0;
			String line = br.readLine();//skip the header
			while ((line = br.readLine()) != null){
				// Stepping i back keeps it in range, so any further extra rows are compared with
				// and written into the last slot.
				if(i==exposures.length && errorCount==0 ){errorCount++;error = "Too many exposure priors ";i--;} 
				String[] data = line.split("[,]");
				if(data.length!=2 && errorCount==0){errorCount++;error = "File appears improperly formatted ";}
				Float expoRead = Float.valueOf(data[0].trim());
				// Exposures must match the dosimetry file exactly and in the same order, because
				// Float.equals compares exact values.
				if(!(expoRead.equals(exposures[i])) && errorCount==0){errorCount++;error = "Exposure data doesn't agree between files ";
																	System.out.println(expoRead + ":"+ exposures[i]);}
				pri[i] = Float.valueOf(data[1].trim());
				i++;
			}
			if(i!=exposures.length && errorCount==0){errorCount++;error = "Too few exposure priors ";}
			float sum = 0;
			for (int j=0;j<pri.length;j++)
				sum = sum + pri[j];
			// Rounding to three decimals absorbs small drift: 0.333, 0.333 and 0.334 pass, while
			// 0.33 three times gives 0.99 and fails.
			sum = (float)Math.round(sum*1000)/1000;
			if(sum!=1 && errorCount==0){errorCount++;
			                            error="sum of priors is "+sum+" not 1 ";} 
			this.priorProb = pri;
		} catch (Exception ex) {
			
			if(errorCount==0){errorCount++;error = "Unspecified File Problem";}					
			System.out.println(ex);
		}
	}
	
	/**
	 * Uniform priors: for example, four exposures each get 0.25. The error fields stay null and 0.
	 */
	public Priors(Float[] exposures){
		Float[] pri = new Float[exposures.length];
		for (int i=0;i<exposures.length;i++){
			pri[i] = (float) (1.0/exposures.length);
		}
		this.priorProb = pri;
	}
}
