/*
 * Draws every dataset item as a filled rectangle that covers its cell from start to end X and Y,
 * coloured by passing its Z value through the paint scale. The axis bounds include the intervals,
 * so the edge cells are drawn in full. drawItem casts the dataset to both IntervalXYDataset and
 * XYZDataset, so the dataset must implement both, as SimpleHeatmapDataset does. setPaintScale must
 * be called before the first draw, because paintScale starts out null.
 */
package melraLix;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.PaintScale;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.Range;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYZDataset;

public class HeatmapRenderer extends AbstractXYItemRenderer {
	private static final long serialVersionUID = 1L;

	private PaintScale paintScale;

	public void setPaintScale(PaintScale scale){
		this.paintScale = scale;
		// Notifies the renderer's listeners, so the plot redraws with the new colours.
		fireChangeEvent();
	}

	/** The axes take the cells' bounds, not their middles **/
	public Range findDomainBounds(XYDataset dataset){
		// The true flag makes AbstractXYItemRenderer use each item's start and end values rather
		// than its X value.
		return findDomainBounds(dataset, true);
	}

	public Range findRangeBounds(XYDataset dataset){
		return findRangeBounds(dataset, true);
	}

	/** Fills the item's cell, from its start to its end X and Y, with the colour of its Z **/
	public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info,
			XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item,
			CrosshairState crosshairState, int pass){
		IntervalXYDataset cells = (IntervalXYDataset) dataset;
		// Each bound is converted to screen space on its own, so a cell's width follows the axis
		// scale; on a log axis, cells of equal data width come out with different widths.
		double x0 = domainAxis.valueToJava2D(cells.getStartXValue(series, item), dataArea, plot.getDomainAxisEdge());
		double x1 = domainAxis.valueToJava2D(cells.getEndXValue(series, item), dataArea, plot.getDomainAxisEdge());
		double y0 = rangeAxis.valueToJava2D(cells.getStartYValue(series, item), dataArea, plot.getRangeAxisEdge());
		double y1 = rangeAxis.valueToJava2D(cells.getEndYValue(series, item), dataArea, plot.getRangeAxisEdge());
		g2.setPaint(this.paintScale.getPaint(((XYZDataset) dataset).getZValue(series, item)));
		// Java2D y grows downward, so the start Y usually maps below the end Y; min and abs give a
		// valid rectangle either way, e.g. y0 = 300 and y1 = 200 gives top 200 and height 100.
		g2.fill(new Rectangle2D.Double(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0)));
	}
}
