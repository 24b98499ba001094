package cinfo.advanced.gallery.HidePhoto.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class UpdateVersionManafer {
    @Id
    private Long id;

    @Property(nameInDb = "version_code")
    private Double versioncode;

    @Property(nameInDb = "update_url")
    private String updateurl;

    @Property(nameInDb = "file_size")
    private String filesize;

    @Property(nameInDb = "intro")
    private String intro;

    @Property(nameInDb = "check_date")
    private Long checkdate;

    @Property(nameInDb = "last_tip_date")
    private Long lasttipdate;

    @Generated
    public UpdateVersionManafer() {
    }

    public UpdateVersionManafer(Long id) {
        this.id = id;
    }

    @Generated
    public UpdateVersionManafer(Long id, Double versioncode, String updateurl, String filesize, String intro, Long checkdate, Long lasttipdate) {
        this.id = id;
        this.versioncode = versioncode;
        this.updateurl = updateurl;
        this.filesize = filesize;
        this.intro = intro;
        this.checkdate = checkdate;
        this.lasttipdate = lasttipdate;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getVersioncode() {
        return this.versioncode;
    }

    public void setVersioncode(Double versioncode) {
        this.versioncode = versioncode;
    }

    public String getUpdateurl() {
        return this.updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public String getFilesize() {
        return this.filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getIntro() {
        return this.intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Long getCheckdate() {
        return this.checkdate;
    }

    public void setCheckdate(Long checkdate) {
        this.checkdate = checkdate;
    }

    public Long getLasttipdate() {
        return this.lasttipdate;
    }

    public void setLasttipdate(Long lasttipdate) {
        this.lasttipdate = lasttipdate;
    }

}
