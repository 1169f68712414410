<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>Reverse Dosimetry: error</title></head>
<body>
<h1>Error</h1>
<s:actionerror/>
<p><s:a action="index">Back to the analysis form</s:a></p>
</body>
</html>
