package ca.com.melvono.celero.objects.loanCalculation;

import java.io.Serializable;

/**
 * The values a loan simulation was made with, handed to the details page together with the
 * simulation's result.
 */
public class LoanSimulationValues implements Serializable {
}
