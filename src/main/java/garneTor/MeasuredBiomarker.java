package garneTor;

import general.constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class MeasuredBiomarker {
	public ArrayList<Float> concentrations; 
	public String header;
	public String error;
	public int errorCount;
	
	/**
	 * With percentileToggle, rows are "concentration, percentile" in rising cumulative order.
	 * Otherwise, rows hold one concentration each, and each must be above zero.
	 */
	public MeasuredBiomarker(File file, boolean percentileToggle){
		try {
			if (percentileToggle){
				ArrayList<Float> percentile = new ArrayList<Float>();//list of the percentiles
				ArrayList<Float> concs = new ArrayList<Float>();//list of the matching concentrations
				FileInputStream bmFile = new FileInputStream(file);								
				InputStreamReader in = new InputStreamReader(bmFile);
				BufferedReader br = new BufferedReader(in);
				String line = br.readLine();
				String[] headers = line.split("[,]");
				this.header = headers[0];
				while ((line = br.readLine()) != null) {
					String [] temp = line.split("[,]");
					concs.add(Float.valueOf(temp[0].trim()));
					// Only the first two columns are read. This mode does no check for
					// non-positive values.
					percentile.add(Float.valueOf(temp[1].trim()));
				}
				
				//Now I have a list of the concentrations that correspond to each percentile
				//so I want to create a list that has a matching share of data points for each percentile
				//I'm also faking additional points, in order to get PercentileSample points, but keeping the same percentiles
				Random rand = new Random();
				
				ArrayList<Float> concen = new ArrayList<Float>();
				// intValue truncates fractional percentiles. For example, a first percentile of 10
				// with PercentileSample 1000 gives 100 points spread uniformly over [0, first
				// concentration).
				int numberOfExamples = (percentile.get(0).intValue()*constants.PercentileSample)/100;
				//this gets the number of percentages in the first percentile 
				//first percentile = between 0 and the 1st percentile
				for (int j=0; j<numberOfExamples; j++){
					concen.add(rand.nextFloat()*concs.get(0));
				}
				//concentrations in our first percentile are between 0 and the first value
				int total = numberOfExamples;
				for (int i = 1; i<percentile.size();i++){
					// This is a cumulative target. Moving from 10 to 25 adds 250 - 100 = 150
					// points. A percentile that does not rise adds none. The final count is last
					// percentile * PercentileSample / 100, so only a last row of 100 gives the
					// full sample.
					numberOfExamples = (percentile.get(i).intValue()*constants.PercentileSample)/100;
					//this gets the cumulative number of examples up to the current percentile
					//so 25% - 10% for 2nd percentile
					
					for (int j=total; j<numberOfExamples;j++){
						concen.add(rand.nextFloat()*(concs.get(i)-concs.get(i-1))+concs.get(i-1));
						//Add a new concentration between the lower concentration and upper concentration
					}
					total = numberOfExamples;
				}
				
				this.concentrations = concen;
			}
			else{
				ArrayList<Float> concs = new ArrayList<Float>();
				FileInputStream bmFile = new FileInputStream(file);								
				InputStreamReader in = new InputStreamReader(bmFile);
				BufferedReader br = new BufferedReader(in);
				String line = br.readLine();
				this.header = line.trim();
				while ((line = br.readLine()) != null){
					// The value is still added after a failed check. Only the first failure is
					// reported.
					if (Float.valueOf(line.trim())<=0 & errorCount==0){
					    errorCount++;error = "Concentrations cannot be less than or equal to zero.  A value related to the lower limit of detection should be input.";
				    }
					concs.add(Float.valueOf(line.trim()));
				}
				this.concentrations = concs;
			}
		} catch (Exception ex) {			
			if(errorCount==0){errorCount++;error = "Unspecified File Problem";}
			
			System.out.println(ex);
		}
	}

}
