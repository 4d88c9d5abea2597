/*
 * Wraps a list of company entries, reusing the company type nested in
 * RecruitActModel.RecruitPosition rather than defining its own.
 */
package com.cyvidex.o2o.model;

import java.util.List;

/**
 * 公司管理接口
 */

public class CompanyManageActModel extends BaseActModel {
    private List<RecruitActModel.RecruitPosition.RecruitCompany> company;

    public List<RecruitActModel.RecruitPosition.RecruitCompany> getCompany() {
        return company;
    }

    public void setCompany(List<RecruitActModel.RecruitPosition.RecruitCompany> company) {
        this.company = company;
    }
}
