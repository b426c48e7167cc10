package com.esri.core.internal.tasks.g;

import com.esri.core.internal.io.handler.h;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.d_2;
import com.esri.core.internal.util.d;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.tilecache.ExportTileCacheParameters;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;

/**
 * Task that submits an asynchronous job to a tile service, either exporting
 * tiles or estimating the export size.
 * <p>
 * The result of the submission is the job id.
 */
public class a extends
        d_2 {

	private static final long serialVersionUID = 1L;

	private boolean a;

	@Override
	public Object execute() throws Exception {
		// Executing the task submits the job and returns its job id.
		return b();
	}

	/**
	 * The constructor
	 * 
	 * @param params
	 *            the parameters for exporting tiles
	 * @param sServiceURL
	 *            the URL of the server-side task.
	 */
	public a(ExportTileCacheParameters params,
	        String sServiceURL,
	        UserCredentials credentials,
	        TaskListener<String> listener) {
		super(params, sServiceURL, credentials, listener);
		// Validation runs after the superclass constructor, so an invalid parameter set fails
		// construction with an exception.
		if (!params.validate()) {
			throw new EsriServiceException(
			        "At least one parameter is missing or incorrect. Note that the area of interest should be an envelope or polygon");
		}
	}

	public a(ExportTileCacheParameters params,
	        String sServiceURL,
	        UserCredentials credentials) {
		super(params, sServiceURL, credentials);
		if (!params.validate()) {
			throw new EsriServiceException(
			        "At least one parameter is missing or incorrect. Note that the area of interest should be an envelope or polygon");
		}
	}

	public boolean a() {
		return a;
	}

	/**
	 * True selects the size estimate endpoint instead of the export endpoint in b().
	 */
	public void a(boolean estimateOnly) {
		this.a = estimateOnly;
	}

	/**
	 * Submits the export job, or the size estimate job, and returns its job id.
	 * 
	 * @return
	 * 			           the job id, or an empty string if the response has none.
	 * @throws Exception
	 *             a problem occurred either in the network transport
	 *             or with parsing.
	 */
	public String b() throws Exception {
		String url = getServiceURL() + (a ? "/estimateExportTilesSize" : "/exportTiles") + "/submitJob";
		JsonParser jp = h.a(url, actionInput.generateRequestParams(), false,
				getServiceCredentials());

		JsonNode tree;
		try {
			tree = d.a().readTree(jp);
		} catch (Exception e) {
			// A reply that is not JSON still releases its parser and stream.
			jp.close();
			throw e;
		}
		// findValue searches the whole tree, so a "jobId" nested anywhere is accepted.
		JsonNode node = tree.findValue("jobId");

		String jobId = (node != null) ? node.getTextValue() : "";

		// Without a job id the response holds the service error; report it to the listener.
		if (node == null) {
			TaskListener<String> listener = getListener();
			if (listener != null) {
				JsonParser parser = tree.traverse();
				// fromJson expects the parser positioned on the first token, hence the nextToken
				// call.
				parser.nextToken();
				EsriServiceException ex = EsriServiceException.fromJson(parser);
				parser.close();
				listener.onError(ex);
				// Completion is signalled with -1 after the error.
				listener.onCompletion((short) -1, null);
			}
		}

		jp.close();

		return jobId;
	}

}
