/*
 * Builds a SASL client for the first mechanism in the caller's list that it recognizes: PLAIN,
 * DIGEST-MD5 or EXTERNAL. It reports those three names as the mechanisms it supports.
 */
package auth.sasl;

import com.f.a.a.b_2;
import com.f.a.a.d;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;
import org.apache.harmony.javax.security.sasl.SaslClientFactory;
import org.apache.qpid.management.common.sasl.PlainSaslClient;

/**
 * A SaslClientFactory implementation for the PLAIN, DIGEST-MD5 and EXTERNAL mechanisms.
 * The first supported mechanism in the requested list is used.
 */
public class MechanismSaslClientFactory implements SaslClientFactory
{
    @Override
    public SaslClient createSaslClient(String[] mechanisms, String authorizationId, String protocol, String serverName, Map<String, ?> props, CallbackHandler cbh)
    {
        // Stays null, and is returned as null, when no entry in mechanisms matches, including when
        // the array is empty.
        SaslClient sc = null;

        // The caller's order decides the result: for {"EXTERNAL", "PLAIN"} the EXTERNAL branch
        // wins, because each match breaks out of the loop at once.
        for (String  mechanism : mechanisms)
        {
            if ("PLAIN".equals(mechanism))
            {
                sc = new PlainSaslClient(authorizationId, cbh);
                break;
            }
            else if ("DIGEST-MD5".equals(mechanism))
            {
                sc = b_2.a(authorizationId, protocol, serverName, props, cbh);
                break;
            }
            else if ("EXTERNAL".equals(mechanism))
            {
                sc = d.a(authorizationId, protocol, serverName, props, cbh);
                break;
            }
        }
        return sc;
    }

    @Override
    public String[] getMechanismNames(Map<String, ?> props)
    {
        // Always the same fixed list; props is ignored.
        return new String[] {"PLAIN","DIGEST-MD5","EXTERNAL"};
    }
}
