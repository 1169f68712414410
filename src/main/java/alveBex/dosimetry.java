/*
 * Handles the analysis form: validate rejects a request that lacks either upload file or the
 * analysis type, and execute parses the uploaded files, runs one of two calculations and stores
 * the resulting charts in the HTTP session. The charts go under the keys MeasBioCHART, FreqCHART
 * and RevDoseCHART. The chart and download actions in this package read those keys back, so the
 * key strings must match across files. A parse or calculation error becomes an action error and
 * the method returns INPUT. On success it returns DBA or ECF, naming the path taken.
 */
package alveBex;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import graphGeneration.HeatmapPlotInterface;
import graphGeneration.HistogramPlotInterface;
import graphGeneration.XYPlotInterface;

import java.io.File;
import java.util.Map;

import org.jfree.chart.JFreeChart;

import garneTor.DosimetrySimulationDB;
import garneTor.DosimetrySimulationECF;
import garneTor.ECFCalculation;
import garneTor.MeasuredBiomarker;
import garneTor.Priors;
import garneTor.RevCalculation;

public class dosimetry extends ActionSupport{
	
	/**
	 * Only the value "1", ignoring case, selects the DBA path in execute; any other non-null value
	 * selects ECF.
	 */
	private String revDoseType;
	private File uploadMBF;
	private File uploadDSF;
	private File uploadPriors;
	/**
	 * Passed to MeasuredBiomarker on both paths; on the DBA path it also switches on the repeated
	 * calculation attempts.
	 */
	private boolean percentileMBF;
	/**
	 * Read only on the DBA path, where it is handed to DosimetrySimulationDB.
	 */
	private boolean binnedDSF;
	
	public String execute() throws Exception {
		@SuppressWarnings("unchecked")
		Map<String, Object> session = ActionContext.getContext().getSession();
		
		String inputProb = "Please review the inputs section of the Help Documentation";
		if(revDoseType.equalsIgnoreCase("1")){
			DosimetrySimulationDB doSim = new DosimetrySimulationDB(uploadDSF, binnedDSF);
			MeasuredBiomarker measBM = new MeasuredBiomarker(uploadMBF, percentileMBF);
			RevCalculation calc;
			Priors priors;
			// Checks run in this order (biomarker, then simulation, then priors), so a request
			// reports only the first file that failed.
			if(measBM.errorCount!=0){addActionError("Error in Measured Biomarker file: \n" + measBM.error + "\n" + inputProb); return INPUT;}
			if(doSim.errorCount!=0){addActionError("Error in Dosimetry Simulation file: \n" + doSim.error + ":\n"+ inputProb); return INPUT;}
			// Without an uploaded priors file, the priors are built from the simulation's
			// exposures alone.
			if(uploadPriors==null){priors = new Priors(doSim.exposures);}
			else{priors= new Priors(doSim.exposures, uploadPriors);}
			if(priors.errorCount!=0){addActionError("Error in priors file: \n" + priors.error+ "\n"+ inputProb); return INPUT;}
			
			if(percentileMBF){
				// retry with a freshly read biomarker file, at most 3 times
				int counts = 0;
				calc = new RevCalculation(measBM, doSim, priors);
				// With the first attempt this allows up to four calculations in total; the loop
				// stops as soon as one has errorCount zero.
				while(counts < 3 && calc.errorCount!=0){
					measBM = new MeasuredBiomarker(uploadMBF, percentileMBF);
					calc = new RevCalculation(measBM, doSim, priors);
					counts++;
				}
				if(calc.errorCount!=0){addActionError("Error in calculation: \n" + calc.error); return INPUT;}
			}
			else{
				calc = new RevCalculation(measBM, doSim, priors);
				if(calc.errorCount!=0){addActionError("Error in calculation: \n" +  calc.error); return INPUT;}	
			}
			// Charts are built and stored only after every check has passed, so a request that
			// returns INPUT leaves the session charts from any earlier run in place.
			JFreeChart concChart = HistogramPlotInterface.HistogramChartGen(measBM.concentrations.toArray(new Float[0]), "Measured Biomarker Concentration", "Biomarker Histogram");
			session.put("MeasBioCHART", concChart);
			JFreeChart freqChart = HeatmapPlotInterface.HeatmapChartGen(doSim, measBM.header);
			session.put("FreqCHART", freqChart);
			JFreeChart chart = XYPlotInterface.XYPlotChartGen(calc.exposures, priors.priorProb, calc.percentages, calc.exposureHeader);
			session.put("RevDoseCHART", chart);
			return "DBA";
		}
		else{
			// The ECF path does not read binnedDSF or uploadPriors.
			DosimetrySimulationECF doSim = new DosimetrySimulationECF(uploadDSF);
			MeasuredBiomarker measBM = new MeasuredBiomarker(uploadMBF, percentileMBF);
			ECFCalculation calc;
			if(measBM.errorCount!=0){addActionError("Error in Measured Biomarker file: \n" + measBM.error); return INPUT;}
			JFreeChart concChart = HistogramPlotInterface.HistogramChartGen(measBM.concentrations.toArray(new Float[0]), "Measured Biomarker Concentration", "Biomarker Histogram");
			session.put("MeasBioCHART", concChart);
			// RevDoseCHART here comes from HistogramChartGen rather than XYPlotChartGen, and this
			// path stores no FreqCHART.
			calc = new ECFCalculation(measBM, doSim);
			JFreeChart chart = HistogramPlotInterface.HistogramChartGen(calc.predExposures, "Concentration (assuming dosimetry at 1 exposure unit)" , "Predicted Exposure Histogram");
			session.put("RevDoseCHART", chart);
			return "ECF";
		}
	}

	public String getRevDoseType() {
		return revDoseType;
	}

	public void setRevDoseType(String revDoseType) {
		this.revDoseType = revDoseType;
	}
	
	public File getUploadDSF() {
		return uploadDSF;
	}

	public void setUploadDSF(File uploadDSF) {
		this.uploadDSF = uploadDSF;
	}

	public File getUploadMBF() {
		return uploadMBF;
	}

	public void setUploadMBF(File uploadMBF) {
		this.uploadMBF = uploadMBF;
	}
	
	 public File getUploadPriors() {
		 return uploadPriors;
	 }
	
	 public void setUploadPriors(File uploadPriors) {
		 this.uploadPriors = uploadPriors;
	 }

	public boolean getPercentileMBF() {
		return percentileMBF;
	}

	public void setPercentileMBF(boolean percentileMBF) {
		this.percentileMBF = percentileMBF;
	}

	public boolean getBinnedDSF() {
		return binnedDSF;
	}

	public void setBinnedDSF(boolean binnedDSF) {
		this.binnedDSF = binnedDSF;
	}
	
    /**
     * execute dereferences revDoseType and both upload files, so these null checks must stop the
     * request first; uploadPriors is optional and is not checked.
     */
    public void validate() {
		if (uploadDSF == null) {
			addFieldError("uploadDSF", "Must upload a Dosimetry Simulation file");
		}
		if (uploadMBF == null) {
			addFieldError("uploadMBF", "Must upload a Measured Biomarker file");
		}
		if (revDoseType == null) {
			addFieldError("revDoseType", "Must select an analysis type");
		}
	}
}
