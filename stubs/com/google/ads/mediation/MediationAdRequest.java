// Stand-in for the legacy Google AdMob Ads SDK's mediation API (com.google.ads.mediation): the
// targeting that the mediation host hands to an adapter.
package com.google.ads.mediation;

import java.util.Date;
import java.util.Set;

import com.google.ads.AdRequest;

public class MediationAdRequest {

    private final boolean testing;
    private final Date birthday;
    private final AdRequest.Gender gender;
    private final Set<String> keywords;

    public MediationAdRequest(boolean testing, Date birthday, AdRequest.Gender gender, Set<String> keywords) {
        this.testing = testing;
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
    }

    public boolean isTesting() {
        return testing;
    }

    public Date getBirthday() {
        return birthday;
    }

    public AdRequest.Gender getGender() {
        return gender;
    }

    public Set<String> getKeywords() {
        return keywords;
    }
}
