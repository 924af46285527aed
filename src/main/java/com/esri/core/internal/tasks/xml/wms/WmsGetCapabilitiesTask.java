package com.esri.core.internal.tasks.xml.wms;

import com.esri.core.internal.io.handler.HttpRequestHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WmsGetCapabilitiesTask extends ServiceTask {
  private static final long serialVersionUID = 1L;

  private String baseUrl = null;
	private Map<String, String> extraParams= null;
	public WmsGetCapabilitiesTask(
			GetCapabilitiesParameters getCapabilitiesParameters, String url,
			UserCredentials credentials) {
		this(getCapabilitiesParameters, url, credentials, null);
	}

	public WmsGetCapabilitiesTask(
			GetCapabilitiesParameters getCapabilitiesParameters, String url,
			UserCredentials credentials,
			TaskListener<WmsServiceInfo> handler) {
		super(getCapabilitiesParameters, url, credentials, handler);
		// The service url may carry additional query parameters. They are parsed
		// here so that they can be passed with every request.

    if(serviceURL.contains("?")){
      // A URL ending in ?map=a&x gives a base URL before the '?' and extra parameters map=a and
      // x="". With "k=a=b" the value is "a=b". With a second '?', only the base URL is kept and no
      // extra parameters are parsed.
      String[] url_parts = serviceURL.split("\\?");
      baseUrl = url_parts[0];
      if(url_parts.length == 2) {
        String[] params = url_parts[1].split("&");
        extraParams = new HashMap<String, String>();
        for(int i=0;i<params.length;i++){
          String[] param = params[i].split("=", 2);
          extraParams.put(param[0], param.length > 1 ? param[1] : "");
        }
      }
    }
		if (getCapabilitiesParameters == null) {
			throw new EsriServiceException(
			"The WMS get capabilities task requires input parameters");
		}

		if (!getCapabilitiesParameters.validate()) {
			throw new EsriServiceException(
					"At least one parameter is missing or incorrect. The parameter might be "
							+ "version number, layer names, spatial reference, bounds, width or height. ");
		}

	}

	public WmsServiceInfo fetchCapabilities()
			throws IOException, ParserConfigurationException,
			SAXException, EsriSecurityException, Exception {
		Map<String, String> params = actionInput.generateRequestParams();
		// Extra parameters go in last, so they replace generated ones with the same key. Keys
		// compare case-sensitively.
		if(extraParams!= null)
		  params.putAll(extraParams);

		InputStream inputStream = HttpRequestHelper
				.openAuthenticatedStream(baseUrl == null ? serviceURL : baseUrl, params, getServiceCredentials());

		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser saxParser = spf.newSAXParser();
		XMLReader xmlReader = saxParser.getXMLReader();
		try {
			// These features are set before parsing.
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// the parser does not support switching off external entities
		}
		WmsCapabilitiesHandler handler = new WmsCapabilitiesHandler();
		xmlReader.setContentHandler(handler);
		InputSource source = new InputSource();
		try {
			// The parser receives the byte stream, so it honours the encoding the document
			// declares.
			source.setByteStream(inputStream);
			xmlReader.parse(source);
		} finally {
			inputStream.close();
		}

		// A ServiceExceptionReport ends parsing with a RuntimeException from XmlHandler rather
		// than a result.
		return handler.getResult();
	}

	@Override
	public Object execute() throws IOException,
			ParserConfigurationException, SAXException, EsriSecurityException, Exception {
		return fetchCapabilities();
	}
}
