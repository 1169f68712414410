/*
 * Loads a comma-separated dosimetry simulation into bin edges, a bin-by-exposure frequency matrix
 * and the list of exposures, which RevCalculation combines with measured biomarkers and priors. In
 * both modes the first row holds a label and then the exposure values. In binned mode the
 * remaining rows are bin edges with frequencies that are already tallied. Otherwise the remaining
 * rows are simulated biomarker concentrations per exposure, and these are counted into log-spaced
 * bins. Problems are reported through error and errorCount rather than thrown, and only the first
 * problem's message is kept.
 */
package garneTor;

import general.constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DosimetrySimulationDB {
	public Float[] biomarkerBinMin;
	public Float[] biomarkerBinMax;
	/**
	 * Indexed [bin][exposure]: row i matches biomarkerBinMin[i]..biomarkerBinMax[i] and column j
	 * matches exposures[j].
	 */
	public Float[][] frequencies;
	public Float[] exposures;
	public String exposureHeader;
	public String error = "";
	/**
	 * Every check also tests errorCount==0, so the first problem's message survives while parsing
	 * carries on.
	 */
	public int errorCount = 0;

	
	 
	public DosimetrySimulationDB (File file, boolean binned){
		try {
			if (binned){
				ArrayList<Float> bmBMin = new ArrayList<Float>();
				ArrayList<Float> bmBMax = new ArrayList<Float>();
				ArrayList<Float> expo = new ArrayList<Float>();
				ArrayList<ArrayList<Float>>readFreq = new ArrayList<ArrayList<Float>>();
				FileInputStream bmFile = new FileInputStream(file);									
				InputStreamReader in = new InputStreamReader(bmFile);
				BufferedReader br = new BufferedReader(in);
				String line = br.readLine();
				String[] temp = line.split("[,]");
				// The first cell is only a label; cells 1..n are the exposure values, and their
				// count fixes how many cells each later row must have.
				exposureHeader=temp[0];
				for(int i = 1;i<temp.length;i++){
					if (Float.valueOf(temp[i].trim())<0 && errorCount==0){
					    errorCount++;error = "Frequency/probability values cannot be less than 0";
				    }
					expo.add(Float.valueOf(temp[i].trim()));
				}
				// The second row supplies only the lowest bin edge; its other cells are not read.
				line = br.readLine();
				temp = line.split("[,]");
				//If the first bin's min is negative, then error
				if (Float.valueOf(temp[0].trim())<0 & errorCount==0){
				    errorCount++;error = "A negative bin concentration for biomarkers is not accepted";
				}
				bmBMin.add(Float.valueOf(temp[0].trim()));
				
				// Each further row's first value closes the previous bin as its max and opens the
				// next bin as its min, and that row's frequencies belong to the bin it closes. For
				// edge values 0.1, 1 and 10 this gives bins [0.1,1] and [1,10], with frequencies
				// taken from the rows starting 1 and 10.
				while ((line = br.readLine()) != null){
					temp = line.split("[,]"); //Gets string from file
					if (Float.valueOf(temp[0].trim())<0 & errorCount==0){
					    errorCount++;error = "A negative bin concentration for biomarkers is not accepted";
				    }
						
				  //If the current bin's min is less than the previous bin's max, then error
					if (Float.valueOf(temp[0].trim())<bmBMin.get(bmBMin.size()-1) & errorCount==0){
						errorCount++;error = "The maximum bin value cannot be less than the minimum bin value";
					}
					// A row must have exactly one edge cell plus one cell per exposure.
					if ((temp.length!=(expo.size()+1)) && errorCount==0){
					    errorCount++;error = "Data row has less frequency/probability values than the number of exposures";
					}
					
					bmBMax.add(Float.valueOf(temp[0].trim()));
					bmBMin.add(Float.valueOf(temp[0].trim()));
					ArrayList<Float> tempArray = new ArrayList<Float>();
					for(int i = 1;i<temp.length;i++){
						if (Float.valueOf(temp[i].trim())<0 && errorCount==0){
						    errorCount++;error = "Frequency/probability values cannot be less than 0";
					    }
						tempArray.add(Float.valueOf(temp[i].trim()));
					}
					readFreq.add(tempArray);
				}
				//The last bin boundary only closes the previous bin, so it is not a bin minimum
				bmBMin.remove(bmBMin.size()-1);
				int numBins = readFreq.size();
				// The column count comes from the first frequency row, so a shorter later row
				// throws below and the catch keeps the row-length message already set.
				int numExposures = readFreq.get(0).size(); 
				Float[][] freq = new Float[numBins][numExposures];
				for (int i=0; i<numBins; i++){
					for (int j=0; j<numExposures; j++){
						freq[i][j]=readFreq.get(i).get(j);
					}
				}
				
				//Stores the bins, the frequencies matrix and the exposures
				this.biomarkerBinMax = bmBMax.toArray(new Float[0]);
				this.biomarkerBinMin = bmBMin.toArray(new Float[0]);
				this.frequencies = freq;
				this.exposures = expo.toArray(new Float[0]);
			}
			else{
				ArrayList<Float> expo = new ArrayList<Float>();
				ArrayList<ArrayList<Float>> bmConcsPred = new ArrayList<ArrayList<Float>>();
				FileInputStream bmFile = new FileInputStream(file);									
				InputStreamReader in = new InputStreamReader(bmFile);
				BufferedReader br = new BufferedReader(in);
				String line = br.readLine();
				String[] temp = line.split("[,]");
				exposureHeader=temp[0];
				//Read in exposures.
				for(int i = 1;i<temp.length;i++){
					// Exposures must be strictly positive in this mode.
					if (Float.valueOf(temp[i].trim())<=0 && errorCount==0){
					    errorCount++;error = "Concentrations cannot be less than or equal to zero.  A value related to the lower limit of detection should be input.";
				    }
					expo.add(Float.valueOf(temp[i].trim()));
				}
				// Running extremes over every simulated value, seeded from the constants so that
				// real data replaces them.
				float min = constants.LARGE;
				float max = constants.SMALL;
				//Gets the original min and max.  Use these to 
				//find the number of bins needed for the data

				//Go through rest of data
				while ((line = br.readLine()) != null){
					temp = line.split("[,]");
					
					if ((temp.length!=(expo.size()+1)) && errorCount==0){  
					    errorCount++;error = "Header size doesn't match data";
					}
					
					ArrayList<Float> tempArray = new ArrayList<Float>();
					for(int i=1; i<temp.length;i++){
						// Each row is one simulated subject, with one predicted biomarker value
						// per exposure column.
						float value = Float.valueOf(temp[i].trim());
						tempArray.add(value); //adds in values for one subject
						if (min>value) { min = value;} //determines min of all values
						if (max<value){ max = value;} //determines max of all values
					}
					bmConcsPred.add(tempArray);
				}
				// Identify the number of magnitudes of data and create bins based on constant
				
				int maxInt = (int) Math.ceil(Math.log10(max));
				int minInt = (int) Math.floor(Math.log10(min));
				int orderMag = maxInt - minInt;
				Float[] bmBMin = new Float[orderMag*constants.binPerMagnitude];
				Float[] bmBMax = new Float[orderMag*constants.binPerMagnitude];
				
				ArrayList[] tempArrays = bmConcsPred.toArray(new ArrayList[0]);
				Float[] example = (Float[]) tempArrays[0].toArray(new Float[0]);
				Float[][] freq = new Float[orderMag*constants.binPerMagnitude][example.length];
				
				for (int i=0; i<(constants.binPerMagnitude*orderMag); i++){
					// Edges grow by a factor of 10^(1/binPerMagnitude), so bin i+1's min equals
					// bin i's max.
					bmBMin[i] = (float) Math.pow(10,minInt+((1/(double)constants.binPerMagnitude)*i));
					bmBMax[i] = (float) Math.pow(10,minInt+((1/(double)constants.binPerMagnitude)*(i+1)));
					
					for (int j=0; j<example.length; j++){
						freq[i][j] = 0f;
						for(int k=0; k<tempArrays.length; k++){
							// Bins are open below and closed above, except the first bin, which
							// also takes any value at or below its max. freq[i][j] counts the
							// subjects whose exposure-j value falls in bin i.
							if((i==0 || ((Float) tempArrays[k].get(j))>bmBMin[i])&& ((Float) tempArrays[k].get(j))<=bmBMax[i]){
								freq[i][j]=freq[i][j]+1f;}
						}
					}
				}

				
				
				this.biomarkerBinMin=bmBMin;
				this.biomarkerBinMax=bmBMax;
				this.frequencies = freq;
				this.exposures = expo.toArray(new Float[0]);
			}
		} catch (Exception ex) {
			// Catches unreadable files, bad numbers and an empty file; fields that are assigned
			// only at the end of each branch stay null.
			if(errorCount==0){errorCount++;error = "Unspecified File Problem";}            			
			System.out.println(ex);
		}
	}

		
	}
