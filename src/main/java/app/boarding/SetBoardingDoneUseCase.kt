package app.boarding

import app.data.PurchaseChecker

// Every variant only keeps the repository.
class SetBoardingDoneUseCase(prefRepo: PurchaseChecker, variant: Int) {
    val preferenceRepository: PurchaseChecker = prefRepo
}
