/*
 * Carries four strings, each stored and returned unchanged by its setter and getter; any of them
 * reads null until its setter runs.
 */
package com.cydabex.space.been.invite;

public class InviteData {

    private String logo;
    private String invitation_code;
    private String invitation_desc;
    private String share_content;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Under JavaBeans naming this pair exposes the property invitationCode, not the field name
     * invitation_code.
     */
    public String getInvitationCode() {
        return invitation_code;
    }

    public void setInvitationCode(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getInvitationDesc() {
        return invitation_desc;
    }

    public void setInvitationDesc(String invitation_desc) {
        this.invitation_desc = invitation_desc;
    }

    public String getShareContent() {
        return share_content;
    }

    public void setShareContent(String share_content) {
        this.share_content = share_content;
    }
}
