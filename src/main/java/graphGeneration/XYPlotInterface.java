/*
 * Builds line-and-marker charts of probability against a logarithmic x-axis, showing either a
 * prior and a posterior curve or a posterior curve alone. Each y array is read at the indices of
 * x, so it must be at least as long as x.
 */
package graphGeneration;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class XYPlotInterface {
	
	
	public static JFreeChart XYPlotChartGen(Float[] x, Float[] yPrior, Float[] yPosterior, String xAxisLabel){	
		LogarithmicAxis xAxis = new LogarithmicAxis(xAxisLabel);
		NumberAxis yAxis = new NumberAxis("Probability");
		XYSeries xyPrior = new XYSeries("Prior");
		XYSeries xyPosterior = new XYSeries("Posterior");		
		// XYSeries sorts by x by default, so the points need not arrive in order.
		for (int i=0; i <x.length; i++){
			xyPrior.add(x[i],yPrior[i]);
			xyPosterior.add(x[i],yPosterior[i]);
		}
		
		// The prior series is added first, so it becomes series index 0 and the posterior becomes
		// index 1.
		XYSeriesCollection xyDataset = new XYSeriesCollection(xyPrior);
	    xyDataset.addSeries(xyPosterior);
		XYPlot xyPlot = new XYPlot(xyDataset, xAxis, yAxis, new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES));			
		return new JFreeChart(xyPlot);
	}
	
	public static JFreeChart XYPlotChartGen(Float[] x, Float[] yPosterior, String xAxisLabel){	
		LogarithmicAxis xAxis = new LogarithmicAxis(xAxisLabel);
		NumberAxis yAxis = new NumberAxis("Probability");
		XYSeries xyPosterior = new XYSeries("Posterior");		
		for (int i=0; i <x.length; i++){
			xyPosterior.add(x[i],yPosterior[i]);
		}
		
		XYSeriesCollection xyDataset = new XYSeriesCollection(xyPosterior);
		XYPlot xyPlot = new XYPlot(xyDataset, xAxis, yAxis, new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES));			
		return new JFreeChart(xyPlot);
	}
	


}
