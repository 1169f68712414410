<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>Reverse Dosimetry: DBA</title></head>
<body>
<h1>Reverse Dosimetry: DBA</h1>
<p><img src="<s:url action='getMeasBioDistrChart'/>" alt="Biomarker histogram"/><br/><s:a action="downloadMBhistogram">Download the biomarker histogram</s:a></p>
<p><img src="<s:url action='getFrequencyChart'/>" alt="Frequency heatmap"/><br/><s:a action="downloadFreqHeatmap">Download the frequency heatmap</s:a></p>
<p><img src="<s:url action='getRevDosimChart'/>" alt="Prior and posterior"/><br/><s:a action="downloadRDprobability">Download the prior and posterior</s:a></p>
<p><s:a action="index">New analysis</s:a></p>
</body>
</html>
