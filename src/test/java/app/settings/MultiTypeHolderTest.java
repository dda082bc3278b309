package app.settings;

import static org.junit.Assert.assertEquals;

import java.util.EnumMap;

import measurement.ConsentStatus;
import measurement.ConsentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {

    @Test
    public void consentStringFollowsCodesAndStatuses() {
        MultiTypeHolder holder = new MultiTypeHolder(26);
        assertEquals("1--", holder.toString());
        holder.setConsentFromCode(ConsentType.AD_STORAGE, -30);
        holder.setConsentFromCode(ConsentType.ANALYTICS_STORAGE, 30);
        assertEquals("1ti", holder.toString());
        holder.setConsentFromCode(ConsentType.AD_STORAGE, 7);
        holder.putConsent(ConsentType.ANALYTICS_STORAGE, ConsentStatus.MANIFEST);
        assertEquals("1-m", holder.toString());

        EnumMap<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        map.put(ConsentType.AD_STORAGE, ConsentStatus.API);
        MultiTypeHolder copy = new MultiTypeHolder(map);
        map.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.TCF);
        assertEquals("1a-", copy.toString());
    }
}
