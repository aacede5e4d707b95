/*
 * Holds one rate entry: a percentage, three integer amounts and a Boolean flag, all set by the
 * constructor and read through getters.
 */
package com.dalsadex.incometaxcalculator.model;

public class Rate {

    double percentage;
    int amount, standardDeduction, personalExemption;
    /**
     * Boxed Boolean, so getIsCredit returns null if null was passed in; unboxing it in a condition
     * then throws.
     */
    Boolean isCredit;

    public Rate(double percentage, int amount, int standardDeduction, int personalExemption, Boolean isCredit) {
        this.percentage = percentage;
        this.amount = amount;
        this.standardDeduction = standardDeduction;
        this.personalExemption = personalExemption;
        this.isCredit = isCredit;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getAmount() {
        return amount;
    }

    public int getStandardDeduction() {
        return standardDeduction;
    }

    public int getPersonalExemption() {
        return personalExemption;
    }

    public Boolean getIsCredit() {
        return isCredit;
    }
}
