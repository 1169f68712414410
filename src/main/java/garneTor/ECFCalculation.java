package garneTor;

import general.constants;

import java.util.Random;

public class ECFCalculation {
	
	public Float[] predExposures;
	
	public ECFCalculation(MeasuredBiomarker measBM, DosimetrySimulationECF doSim){
		
		Float[] biomarkerConcs = measBM.concentrations.toArray(new Float[0]);
		//Turns Measured Biomarker concentrations into a Float[] object		
		
		Float[] bmPred = doSim.biomarkerPredicted.toArray(new Float[0]);
		
		int totalPred = constants.ECFsample*biomarkerConcs.length;
		//To get the sample size, we have to multiply the biomarker sample size by the ECF sample size
		//Since we match every ECF with each biomarker
		Float[] expoPred = new Float[totalPred];
		//Matrix is indexed such that all first exposures deal with the first biomarker sample value,
		//all second exposures deal with the second biomarker sample value, etc.
		//If, say, biomarkerConcs has a length of 50, and ECFsample = 500, then
		//500 ECFs, predicted one by one from 500 randomly generated things,
		// will be matched with each of the 50 biomarker values.
		
		Random rand = new Random();
		//generates random # which will correspond to a predicted biomarker given an exposure

		for(int i=0; i<constants.ECFsample; i++){
			for(int j=0; j<biomarkerConcs.length; j++){
				// Each measured value is divided by a predicted value drawn at random, with
				// replacement. For example, 2.0 / 0.5 gives 4.0. A predicted value of zero gives
				// Infinity or NaN. An empty prediction list makes nextInt throw, and nothing here
				// catches that.
				expoPred[(i*biomarkerConcs.length)+j] = biomarkerConcs[j]/(bmPred[rand.nextInt(bmPred.length)]);
			}
		}
		
		this.predExposures = expoPred;
		
	}

}
