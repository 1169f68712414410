<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>Reverse Dosimetry</title></head>
<body>
<h1>Reverse Dosimetry</h1>
<s:actionerror/>
<s:form action="dosimetry" method="post" enctype="multipart/form-data">
	<s:radio name="revDoseType" label="Analysis" list="#{'1':'DBA (discretised Bayesian approach)', '2':'ECF (exposure conversion factors)'}"/>
	<s:file name="uploadDSF" label="Dosimetry simulation file"/>
	<s:checkbox name="binnedDSF" label="Binned dosimetry file"/>
	<s:file name="uploadMBF" label="Measured biomarker file"/>
	<s:checkbox name="percentileMBF" label="Percentile biomarker file"/>
	<s:file name="uploadPriors" label="Exposure priors (optional, DBA)"/>
	<s:submit value="Run"/>
</s:form>
<h2>Example files</h2>
<ul>
	<li><s:a action="downloadDsfBinnedDBA">Binned dosimetry simulation</s:a></li>
	<li><s:a action="downloadDsfVectorDBA">Unbinned dosimetry simulation</s:a></li>
	<li><s:a action="downloadBmfVector">Measured biomarker vector</s:a></li>
	<li><s:a action="downloadBmfPerc">Measured biomarker percentiles</s:a></li>
	<li><s:a action="downloadExpPrior">Exposure priors</s:a></li>
</ul>
</body>
</html>
