/*
 * Search-history entity mapped by SearchDaoDao. It holds the keyword text and a nullable Long id,
 * which the DAO fills with the row id after insert.
 */
package com.pritanor.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Entity for one search-history keyword (table "SEARCH_DAO").
 */
@Entity
public class SearchDao {
    /**
     * Stored in column _id, the table's primary key.
     */
    @Id
    private Long id;
    private String keyword;

    public SearchDao(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public SearchDao() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
