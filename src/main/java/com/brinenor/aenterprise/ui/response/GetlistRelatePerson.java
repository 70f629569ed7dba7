package com.brinenor.aenterprise.ui.response;

import java.util.List;

/**
 * One relation table with its persons (element of the top-level JSON array the service answers).
 */
public class GetlistRelatePerson {
    private int tableId;
    private String tableName;
    private String tableType;
    private List<Persons> persons;

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableType() {
        return tableType;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public List<Persons> getPersons() {
        return persons;
    }

    public void setPersons(List<Persons> persons) {
        this.persons = persons;
    }
}
