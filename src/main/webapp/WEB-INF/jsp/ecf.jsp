<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>Reverse Dosimetry: ECF</title></head>
<body>
<h1>Reverse Dosimetry: ECF</h1>
<p><img src="<s:url action='getMeasBioDistrChart'/>" alt="Biomarker histogram"/><br/><s:a action="downloadMBhistogram">Download the biomarker histogram</s:a></p>
<p><img src="<s:url action='getRevDosimChart'/>" alt="Predicted exposure histogram"/><br/><s:a action="downloadRDhistogram">Download the predicted exposure histogram</s:a></p>
<p><s:a action="index">New analysis</s:a></p>
</body>
</html>
