/*
 * Holds a single series of rectangular bins and exposes each one as an interval item, whose Z is
 * the bin's count or its count per unit area. Bins are re-sorted into their natural order after
 * every addBin, so an item index is a position in that sorted list and can shift when a bin is
 * added. addObservations routes each point to the first bin that accepts it and adds the rounded
 * weight to that bin's count. Every change fires a dataset event, so attached charts redraw.
 */
package melraLix;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.xy.AbstractIntervalXYDataset;
import org.jfree.data.xy.XYZDataset;

public class SimpleHeatmapDataset extends AbstractIntervalXYDataset implements XYZDataset {
	private static final long serialVersionUID = 1L;

	/** The series key **/
	private Comparable key;

	/** The bins, in their own order: by Y, then X **/
	private List<SimpleHeatmapBin> bins;

	/** Divide each count by the bin's area **/
	private boolean adjustForBinSize;

	public SimpleHeatmapDataset(Comparable key){
		this.key = key;
		this.bins = new ArrayList<SimpleHeatmapBin>();
		// By default Z is a density: the count divided by the bin's area.
		this.adjustForBinSize = true;
	}

	public void addBin(SimpleHeatmapBin bin){
		this.bins.add(bin);
		// A null comparator sorts by natural order, so SimpleHeatmapBin must be Comparable; the
		// whole list is sorted on each add.
		this.bins.sort(null);
		fireDatasetChanged();
	}

	/** Adds each z (row 2) to the count of the bin that accepts (x, y) (rows 0 and 1) **/
	public void addObservations(double[][] xyz){
		for(int i = 0; i < xyz[0].length; i++){
			// If bins overlap, the first in sorted order takes the point.
			SimpleHeatmapBin bin = findBin(xyz[0][i], xyz[1][i]);
			if(bin == null){
				// Counts already added for earlier points stay, and in that case no change event
				// is fired.
				throw new RuntimeException("No bin for " + xyz[0][i] + ", " + xyz[1][i]);
			}
			// Math.round rounds half up, so a weight of 2.5 adds 3 and -0.5 adds 0.
			bin.setItemCount(bin.getItemCount() + (int) Math.round(xyz[2][i]));
		}
		fireDatasetChanged();
	}

	private SimpleHeatmapBin findBin(double x, double y){
		for(SimpleHeatmapBin bin : this.bins){
			if(bin.accepts(x, y)){
				return bin;
			}
		}
		return null;
	}

	public void setAdjustForBinSize(boolean adjust){
		this.adjustForBinSize = adjust;
		fireDatasetChanged();
	}

	public int getSeriesCount(){
		// There is only one series, so every getter ignores its series argument.
		return 1;
	}

	public Comparable getSeriesKey(int series){
		return this.key;
	}

	public int getItemCount(int series){
		return this.bins.size();
	}

	public Number getX(int series, int item){
		SimpleHeatmapBin bin = this.bins.get(item);
		// X is the midpoint of the X bounds, e.g. bounds 2 and 6 give 4, while Y comes from the
		// bin's own getY.
		return (bin.getLowerBoundX() + bin.getUpperBoundX()) / 2.0;
	}

	public Number getY(int series, int item){
		return this.bins.get(item).getY();
	}

	public Number getZ(int series, int item){
		return getZValue(series, item);
	}

	public double getZValue(int series, int item){
		SimpleHeatmapBin bin = this.bins.get(item);
		if(this.adjustForBinSize){
			// For example, a count of 6 in a bin 2 wide and 3 high gives 1.0; the area is a
			// double, so the division is not an integer division.
			return bin.getItemCount() / ((bin.getUpperBoundX() - bin.getLowerBoundX()) * (bin.getUpperBoundY() - bin.getLowerBoundY()));
		}
		return bin.getItemCount();
	}

	// the double getters, getStartXValue among them, come from AbstractIntervalXYDataset
	public Number getStartX(int series, int item){
		return this.bins.get(item).getLowerBoundX();
	}

	public Number getEndX(int series, int item){
		return this.bins.get(item).getUpperBoundX();
	}

	public Number getStartY(int series, int item){
		return this.bins.get(item).getLowerBoundY();
	}

	public Number getEndY(int series, int item){
		return this.bins.get(item).getUpperBoundY();
	}
}
