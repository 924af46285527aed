/*
 * Supplies HttpClient with NTLM authentication schemes, each built around a new NtlmEngine
 * instance.
 */
package com.esri.core.internal.io.handler;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.impl.auth.NTLMScheme;
import org.apache.http.params.HttpParams;

public class NtlmAuthSchemeFactory implements AuthSchemeFactory {

	public AuthScheme newInstance(HttpParams params) {
		return new NTLMScheme(new NtlmEngine());
	}
}
