package cinfo.advanced.gallery.HidePhoto.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.util.Date;

@Entity
public class LookMyPrivate {
    @Id
    private Long id;


    @Property(nameInDb = "is_readed")
    private Boolean isReaded;


    @Property(nameInDb = "look_date")
    private Date lookDate;

    @Property(nameInDb = "pic_path")
    private String picPath;

    @Property(nameInDb = "resolver")
    private String resolver;

    @Generated
    public LookMyPrivate() {
    }

    public LookMyPrivate(Long id) {
        this.id = id;
    }

    @Generated
    public LookMyPrivate(Long id, Boolean isReaded, Date lookDate, String picPath, String resolver) {
        this.id = id;
        this.isReaded = isReaded;
        this.lookDate = lookDate;
        this.picPath = picPath;
        this.resolver = resolver;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsReaded() {
        return this.isReaded;
    }

    public void setIsReaded(Boolean isReaded) {
        this.isReaded = isReaded;
    }

    public Date getLookDate() {
        return this.lookDate;
    }

    public void setLookDate(Date lookDate) {
        this.lookDate = lookDate;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getResolver() {
        return this.resolver;
    }

    public void setResolver(String resolver) {
        this.resolver = resolver;
    }

}
