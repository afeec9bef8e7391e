// Stand-in for the host's API: where a model's metadata came from.
package MITI.sdk;

public class MIRMetadataOrigin {
  private String toolVersion = "";
  private String formatName = "";
  private String formatVersion = "";
  private String source = "";
  private String profileId = "";

  public void setToolVersion(String toolVersion) {
    this.toolVersion = toolVersion;
  }

  public void setFormatName(String formatName) {
    this.formatName = formatName;
  }

  public void setFormatVersion(String formatVersion) {
    this.formatVersion = formatVersion;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public void setFrom(MIRMetadataOrigin other) {
    toolVersion = other.toolVersion;
    formatName = other.formatName;
    formatVersion = other.formatVersion;
    source = other.source;
    profileId = other.profileId;
  }
}
