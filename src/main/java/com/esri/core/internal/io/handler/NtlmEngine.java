/*
 * Builds the Base64 strings for the first and third messages of an NTLM handshake with the jcifs
 * library, for the HTTP client's NTLM authentication. generateType1Msg comes first, and
 * generateType3Msg then decodes the server's Base64 challenge and answers it with the given
 * credentials.
 */
package com.esri.core.internal.io.handler;

import com.esri.core.io.EsriSecurityException;

import java.io.IOException;

import org.apache.http.impl.auth.NTLMEngine;
import org.apache.http.impl.auth.NTLMEngineException;

public class NtlmEngine implements NTLMEngine
{
	private final static String nullDomainMessage = "NTLM authentication requires a non-null domain to be specified";
	
	// Flags we support
	private final static int negotiateFlags = -1610055676;

	@Override
	public String generateType1Msg(String domain, String workstation)
	{
		return jcifs.util.Base64.encode(new jcifs.ntlmssp.Type1Message(negotiateFlags, domain,
					workstation).toByteArray());
	}

	@Override
	public String generateType3Msg(String username, String password, String domain,
			String workstation, String challenge) throws NTLMEngineException
	{
		// A null domain fails before the challenge is decoded, with an EsriSecurityException
		// attached as the cause.
		if (domain == null)
			throw new NTLMEngineException(nullDomainMessage,
									new EsriSecurityException(-10005, nullDomainMessage));

		jcifs.ntlmssp.Type2Message t2m;
		try
		{
			t2m = new jcifs.ntlmssp.Type2Message(jcifs.util.Base64.decode(challenge));
		}
		catch (IOException e)
		{
			throw new NTLMEngineException("Invalid NTLM type 2 message", e);
		}
		
		// Drop the domain name flags of the challenge
		int n = t2m.getFlags()
				& ~0x30000;
		
		jcifs.ntlmssp.Type3Message t3m = new jcifs.ntlmssp.Type3Message(t2m, password, domain, username,
				workstation, n);
		return jcifs.util.Base64.encode(t3m.toByteArray());
	}
}
