/*
 * Callable wrapper that fetches countries through the data source's endpoint.
 */
package datasource.remote

class CountryLeaguesLambda (private val dataSource: CountryRemoteDataSource){
    suspend operator fun invoke() = dataSource.endpoint.countries()
}
