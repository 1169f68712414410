/*
 * Streams the bundled example binned dosimetry simulation CSV for the DBA analysis from
 * exampleFiles and exposes it through getFileInputStream for the download result.
 */
package alveBex;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.InputStream;

import javax.servlet.ServletContext;

import org.apache.struts2.ServletActionContext;

public class downloadDsfBinnedDBA extends ActionSupport{
	private InputStream fileInputStream;
	
	public InputStream getFileInputStream(){
		return fileInputStream;
	}

	@Override
	public String execute() throws Exception {
		ServletContext servCont = (ServletContext)ActionContext.getContext().get(ServletActionContext.SERVLET_CONTEXT);
		// A missing resource leaves the stream null while the action still returns SUCCESS.
		fileInputStream = servCont.getResourceAsStream("exampleFiles/dosimetryBinnedDBA.csv");
		return SUCCESS;
	}

}
