// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the banner sizes.
package com.draviza.mediation.constants;

public enum BannerSize { Banner, LargeBanner, MediumRectangle, SmartBanner }
