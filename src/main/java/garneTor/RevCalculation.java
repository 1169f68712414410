/*
 * Estimates the share of the measured population at each exposure by Bayes' rule over the
 * biomarker bins. For each bin, the simulated frequencies times the priors are normalised into a
 * posterior over exposures. Each posterior is weighted by the fraction of measured concentrations
 * that fall in that bin, and the weighted posteriors are summed. The dosimetry bins and exposures,
 * the priors and the measured concentrations must all be loaded before construction.
 */
package garneTor;

import general.mathUtils;

public class RevCalculation {
	public Float[] percentages;
	public Float[] exposures;
	public String exposureHeader;
	public String error;
	public int errorCount;
	

	public RevCalculation(MeasuredBiomarker measBM, DosimetrySimulationDB doSim, Priors priors){
		
		exposureHeader = doSim.exposureHeader;
		exposures = doSim.exposures;
		// Stays all null if any step throws, because values are copied in only at the end.
		percentages = new Float[exposures.length];
		
		try {
			
			Float[] biomarkerConcs = measBM.concentrations.toArray(new Float[0]);
			Float[] minimums = doSim.biomarkerBinMin;
			Float[] maximums = doSim.biomarkerBinMax;
			
			float[] awf = new float[minimums.length];
			
			// A result shorter than the bin count signals measured data outside the bins: -1 in
			// the first slot means below the range, -2 means above it.
			Float[] binCounts = mathUtils.PopulateBins(biomarkerConcs, minimums, maximums);
			if (binCounts.length!=minimums.length){
			    if (binCounts[0].equals(-1f)){//error
					errorCount++;error="Measured biomarker data does not fall within the range provided in the dosimetry calculation.  A new dosimetry simulation that includes lower exposure concentrations is needed.";}
				if(binCounts[0].equals(-2f)){//error
					errorCount++;error="Measured biomarker data does not fall within the range provided in the dosimetry calculation.  A new dosimetry simulation that includes higher exposure concentrations is needed.";}
			}
			
			for (int i=0; i<minimums.length; i++){
				// awf[i] is the fraction of measured values in bin i. After an out-of-range result
				// this indexing can throw, and the catch keeps the range message.
				awf[i] = binCounts[i]/biomarkerConcs.length;
			}
			
			Float[][] freq = doSim.frequencies;
			float[] percTemp = new float[exposures.length];
			for (int j=0; j<exposures.length; j++){ percTemp[j] = 0;}
			//Resetting this vecotr to use below in the rev dosimetry program
			for (int i=0; i<minimums.length; i++){
				//Choosing which biomarker concentration range check
				float probSums = 0;
				for (int j=0; j<exposures.length; j++){
					//Selecting which exposure to check
					float current = freq[i][j]* priors.priorProb[j];
					probSums = probSums + current;
					
				}

				for (int j=0; j<exposures.length; j++){
					float current = freq[i][j]* priors.priorProb[j];

					// Bins where no exposure has any simulated weight add nothing. For example,
					// with awf 0.5 and weights 1 and 3, the bin adds 0.125 and 0.375.
					if (probSums !=0){
						percTemp[j]=(awf[i]*current/probSums)+ percTemp[j];
					}

				}

			}
			
			
			for (int j=0; j<exposures.length; j++){
				percentages[j]=percTemp[j];
			}
		} catch (Exception Ex) {
			
			if(errorCount==0){errorCount++;error = "Unspecified Calculation Error";}			
			System.out.println(Ex);
		}
		
	}

}
